/*
 * Shows the clear-text button only while the search field holds text, and reports each change to
 * the parent's Listener.onSearchTextChanged. It reaches the button through parent.binding, which
 * throws outside the parent's view lifecycle, so it must only be attached to that view's field.
 */
package com.telvatix.elibrary.android.features.register

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(
    private val parent: ClientListPagerFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        s?.let {
            parent.run {
                if (it.isNotEmpty()) {
                    binding.btnClearText.visibility = View.VISIBLE
                } else {
                    binding.btnClearText.visibility = View.GONE
                }
                listener.onSearchTextChanged(it.toString())
            }
        }
    }
}
