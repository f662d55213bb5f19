/*
 * Keeps the login form's password in step with the input. The text is trimmed, then it either
 * starts a new form model or updates the existing model in place.
 */
package app.login

import app.model.LoginFormModel
import com.telvatix.elibrary.android.features.login.LoginFragment

class PasswordChangeListener : (String) -> Unit {
    private lateinit var fragment: LoginFragment
    constructor(fragment: LoginFragment) {
        this.fragment = fragment;
    }

    override fun invoke(string: String) {
        val loginVm = fragment.loginVm
        // Both ends are trimmed, so "  abc " is stored as "abc".
        val password = string.trim()
        val state = loginVm.loginRequestState
        if (state.value == null) {
            state.value = LoginFormModel(password = password)
        } else {
            state.value!!.password = password
        }
    }
}
