/*
 * Reacts to the end of a login attempt by moving focus to the field that the form state marks as
 * invalid.
 */
package app.login

import android.util.Log
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.login.LoginFragment

class LoginFieldErrorHandler : (Boolean) -> Unit {
    private lateinit var fragment: LoginFragment
    constructor(f: LoginFragment) {
        this.fragment = f
    }

    override fun invoke(handling: Boolean) {
        // Runs only when handling is false. loginRequestState must already hold a value here,
        // because the !! throws on null.
        if (!handling) {
            val loginState = fragment.loginVm.loginRequestState.value!!
            // invalidField 0 focuses the username box. invalidField 1 focuses the password box and
            // passes the wrong-password string to v4_2.n. Any other value is only logged, and a
            // null binding skips the focus silently.
            when (loginState.invalidField) {
                0 -> {
                    val usernameInput = fragment.binding?.editUsername
                    usernameInput?.requestFocus()
                }
                1 -> {
                    val passwordInput = fragment.binding?.editPassword
                    passwordInput?.requestFocus()
                    v4_2.n(R.string.Action_ErrorWrongPassword, fragment)
                }
                else -> {
                    Log.d("a", "-> Not implement yet")
                }
            }
        }
    }
}
