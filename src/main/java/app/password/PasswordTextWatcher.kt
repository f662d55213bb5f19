package app.password

import android.text.Editable
import android.text.TextWatcher
import com.telvatix.elibrary.android.features.password.ChangePasswordActivity

/**
 * TextWatcher implementation to handle real-time updates to a password field.
 * This class is intended to be used in the `ChangePasswordActivity` to synchronize
 * the user-entered password with the ViewModel.
 *
 * @property activity The `ChangePasswordActivity` instance this watcher is attached to.
 * This provides access to the ViewModel and other components.
 */
class PasswordTextWatcher(private val activity: ChangePasswordActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No implementation needed
    }

    /**
     * Called when the text of the EditText has changed.
     *
     * @param s The character sequence that was changed.
     * @param start The start position of the changed text.
     * @param before The length of the text that was replaced.
     * @param count The number of new characters that replaced it.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No implementation needed
    }

    /**
     * Called after the text of the EditText has been changed.
     *
     * @param s The editable text that has been changed. This is used to update the ViewModel's
     * password MutableLiveData.
     */
    override fun afterTextChanged(s: Editable?) {
        // A null Editable leaves password unchanged; a cleared field writes an empty string.
        s?.let {
            // Stores a String snapshot, because the Editable keeps changing as the user types.
            // LiveData setValue must run on the main thread, where text watchers are called.
            activity.changePasswordVm.password.value = it.toString()
        }
    }
}
