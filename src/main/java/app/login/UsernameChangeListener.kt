/*
 * Keeps the login form's username in step with the input, creating the form model on the first
 * change and updating it in place after that.
 */
package app.login

import app.model.LoginFormModel
import com.telvatix.elibrary.android.features.login.LoginFragment

class UsernameChangeListener : (String) -> Unit {
    private lateinit var fragment: LoginFragment
    constructor(fragment: LoginFragment) {
        this.fragment = fragment
    }

    override fun invoke(string: String) {
        val username = string.replace("\u200B", "").trim()
        val state = fragment.loginVm.loginRequestState
        if (state.value == null) {
            state.value = LoginFormModel(username = username)
        } else {
            state.value!!.username = username
        }
    }
}
