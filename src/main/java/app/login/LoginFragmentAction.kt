/*
 * Wraps the dismissal of a DevicePopupFragment as a no-argument callback that closes the popup.
 */
package app.login

import com.telvatix.elibrary.android.features.login.DevicePopupFragment

internal class LoginFragmentAction(private val fragment: DevicePopupFragment):
    Function0<Unit> {
    override fun invoke() {
        fragment.dismiss()
    }
}
