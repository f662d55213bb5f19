/*
 * Shows the activity's progress view only when loading is true; a false or null value both hide it
 * through hideProgress.
 */
package app.otp

import android.view.View
import com.telvatix.elibrary.android.features.otp.OtpActivity

internal class LoadingStateObserver(
    private val activity: OtpActivity
) : Function1<Boolean?, Unit> {

    override fun invoke(loading: Boolean?) {
        if (loading == true)
            activity.binding.progressLoading.visibility = View.VISIBLE
        else activity.hideProgress()
    }
}
