/*
 * Observer that shows the activity's progress indicator only for true, and hides it for false or
 * null.
 */
package app.register

import com.telvatix.elibrary.android.features.register.PublicRegisterActivity

class LoadingObserver(
    private val activity: PublicRegisterActivity
) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        if (isLoading == true) activity.showProgress() else activity.hideProgress()
    }
}
