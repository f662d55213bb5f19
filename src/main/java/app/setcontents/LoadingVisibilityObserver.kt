/*
 * Maps the loading flag to the activity's progress view: it is shown while true and removed from
 * layout with GONE while false.
 */
package app.setcontents

import android.view.View
import com.telvatix.elibrary.android.features.sets.SetContentsActivity

class LoadingVisibilityObserver(
    val activity: SetContentsActivity
): Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        if (loading){
            activity.binding.progress.visibility = View.VISIBLE
        } else {
            activity.binding.progress.visibility = View.GONE
        }
    }

}
