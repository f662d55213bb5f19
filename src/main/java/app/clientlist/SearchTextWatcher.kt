/*
 * Keeps the sheet's clear button in step with the search field and forwards each text change to
 * the sheet's listener.
 */
package app.clientlist

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(private val sheet: SwitchProfileSheet): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if ( s != null ) {
            // The button shows only for non-empty text, yet the listener also receives empty
            // strings, such as after clearing.
            if (s.isNotEmpty()) sheet.binding!!.btnClearText.visibility = View.VISIBLE
            else sheet.binding!!.btnClearText.visibility = View.GONE
            sheet.listener.onSearchTextChanged(s.toString())
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
