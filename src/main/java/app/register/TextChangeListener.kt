package app.register

import android.text.Editable
import android.text.TextWatcher

/** Single-lambda TextWatcher that fires only onAfterTextChanged */
class TextChangeListener(
    private val listener: (String) -> Unit
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op: not needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op: handled in afterTextChanged
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable returns early, so the listener never gets null; it receives the full
        // text after each edit.
        listener(s?.toString() ?: return)
    }
}
