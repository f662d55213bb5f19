package app.kiosk3

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import app.binding.SearchViewBinding

// Mirrors the bottom search field into the top one
class BottomToTopSyncWatcher(private val binding: SearchViewBinding) : TextWatcher {
    // Set while this watcher writes the mirrored text, so it does not copy it again
    private var updating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}

    /**
     * setText calls the top field's watcher right away, and it writes back here while updating is
     * still true, so the copy stops after one round.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!updating) {
            updating = true
            binding.editTextTop.setText(s)
            binding.editTextTop.setSelection(s?.length ?: 0)
            updating = false
        }

        // The reset button is white only while both fields hold text. Otherwise it is grey.
        if (binding.editTextTop.text.isNotEmpty() && binding.editTextBottom.text.isNotEmpty()) {
            binding.resetBtn.setTextColor(Color.WHITE)
        } else {
            binding.resetBtn.setTextColor(Color.parseColor("#5B5B5B"))
        }
    }
}
