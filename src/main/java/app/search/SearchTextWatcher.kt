/*
 * Toggles the search box's clear button as the text changes: visible for any non-empty text, gone
 * for empty text, and left alone when the sequence is null.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(
    private val fragment: SearchFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.also {
            val showClearButton = s.isNotEmpty()
            if (showClearButton) {
                fragment.binding!!.btnClearText.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE gives the button's space back to the search box.
                fragment.binding!!.btnClearText.visibility = View.GONE
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
