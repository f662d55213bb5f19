/*
 * Shows the activity's progress view when the loading flag is true and hides it otherwise; a null
 * flag throws at the !! check.
 */
package app.otp

import android.view.View
import com.telvatix.elibrary.android.features.otp.OtpActivity

internal class LoadingFlagObserver(
    private val activity: OtpActivity
) : Function1<Boolean?, Unit> {

    override fun invoke(p: Boolean?) {
        if (p!!) {
            activity.binding.progressLoading.visibility = View.VISIBLE
        } else {
            activity.hideProgress()
        }
    }
}
