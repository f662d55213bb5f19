/*
 * Shows InformationActivity's progressLoading overlay while the loading flag is true and hides it
 * with GONE when it is false.
 */
package app.information

import android.view.View
import com.telvatix.elibrary.android.information.InformationActivity

class LoadingVisibilityObserver(
    private val activity: InformationActivity
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        if (loading) {
            activity.binding.progressLoading.visibility = View.VISIBLE
        } else {
            activity.binding.progressLoading.visibility = View.GONE
        }
    }
}
