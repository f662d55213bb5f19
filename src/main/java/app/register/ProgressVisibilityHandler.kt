/*
 * Maps a loading flag onto the activity: true shows its progress indicator, false hides it.
 */
package app.register

import com.telvatix.elibrary.android.features.register.PublicRegisterActivity

internal class ProgressVisibilityHandler(
    private val activity: PublicRegisterActivity
) : Function1<Boolean, Unit> {
    override fun invoke(loading: Boolean) {
        if (loading) {
            activity.showProgress()
        } else {
            activity.hideProgress()
        }
    }
}
