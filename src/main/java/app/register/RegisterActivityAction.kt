/*
 * Wraps a register screen and a message as a no-argument function that calls submitRegister with
 * that message.
 */
package app.register

import com.telvatix.elibrary.android.features.register.PublicRegisterActivity

class RegisterActivityAction(private val activity: PublicRegisterActivity, private val message: String) : () -> Unit {

    override fun invoke() {
        activity.submitRegister(message)
    }

}
