/*
 * Shows the clear button only while the SSO username text is non-empty. Each change filters the
 * activity's client list by the current text.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity

class SsoUsernameWatcher(private val activity: SingleSignOnActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null sequence leaves both the button and the filter unchanged.
        s ?: return
        with(activity) {
            binding.clearButton.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
            val needle = s.toString()
            clientAdapter.filter.filter(needle)
        }
    }
}
