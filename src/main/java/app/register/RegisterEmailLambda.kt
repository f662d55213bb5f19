/*
 * Trims surrounding whitespace from the entered text and passes it to the view model's
 * setPassword.
 */
package app.register

import com.telvatix.elibrary.android.features.register.RegisterActivity

class RegisterEmailLambda(val activity: RegisterActivity) : (String) -> kotlin.Unit {
    override fun invoke(value: String) {
        val vm = activity.registerVm
        val processed = value.trim()
        val strVal = processed.toString()
        vm.setPassword(strVal)
    }
}
