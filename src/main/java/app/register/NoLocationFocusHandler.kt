/*
 * When a field loses focus, this moves focus back to the field that the activity's profile draft
 * marks as invalid. For the password it also shows the placeholder text as a toast.
 */
package app.register

import android.util.Log
import app.media.showToast
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity

/** Requests focus on the field that has an error */
class NoLocationFocusHandler(
    private val activity: RegisterNoLocationActivity,
    private val viewModel: RegisterViewModel
) : (Boolean) -> Unit {
    override fun invoke(hasFocus: Boolean) {
        if (hasFocus.not())
            // Codes are 0 employee ID, 1 surname, 2 name, 3 password and 4 email; other codes only
            // log. The !! throws if the draft has no value. The viewModel field only supplies the
            // log tag.
            when (activity.registerVm.profileDraft.value!!.invalidField) {
                0 -> activity.binding.editEmployeeId.requestFocus()
                1 -> activity.binding.editSurname.requestFocus()
                2 -> activity.binding.editName.requestFocus()
                3 -> {
                    activity.showToast(activity.getString(R.string.Register_PasswordPlaceholder))
                    activity.binding.editPassword.requestFocus()
                }
                4 -> activity.binding.editEmail.requestFocus()
                else -> Log.d(viewModel::class.simpleName, "-> Not implement yet")
            }
    }
}
