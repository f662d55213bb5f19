package app.register

import android.util.Log
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.register.RegisterActivity

/** Requests focus on the field that has the error */
class RegisterFocusHandler(
    private val activity: RegisterActivity,
    private val viewModel: RegisterViewModel
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        // Acts only when focus is lost; profileDraft must already hold a value or the !! throws.
        if (hasFocus.not())
            // Codes: 0 username, 1 password, 2 name, 3 surname, 4 staff id; anything else only logs.
            when (activity.registerVm.profileDraft.value!!.invalidField) {
                0 -> activity.binding.usernameInput.requestFocus()
                1 -> {
                    activity.showToast(activity.getString(R.string.Register_PasswordPlaceholder))
                    activity.binding.passwordInput.requestFocus()
                }
                2 -> activity.binding.nameInput.requestFocus()
                3 -> activity.binding.surnameInput.requestFocus()
                // employeeIdInput is nullable here, so code 4 may do nothing.
                4 -> activity.binding.employeeIdInput?.requestFocus()
                else -> Log.d(viewModel::class.simpleName, "-> Not implement yet")
            }
    }
}
