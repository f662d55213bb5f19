/*
 * Adapts a no-argument callback that passes the stored error message to the activity's
 * submitRegister.
 */
package app.register

import com.telvatix.elibrary.android.features.register.PublicRegisterActivity

internal class ErrorMessageAction(
    private val activity: PublicRegisterActivity,
    private val errorMessage: String
) : Function0<Unit> {
    override fun invoke() {
        activity.submitRegister(errorMessage)
    }
}
