/*
 * Filters the member-books adapter as the search field changes and shows the clear button only
 * while the field has text.
 */
package app.home

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(
    private val activity: HomeFragment,
) : TextWatcher
{
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // A null sequence changes nothing.
        if (s == null) {
        } else if (s.isNotEmpty()) {
            // This assumes the fragment's view binding still exists; a null binding throws here.
            val binding = activity.binding!!
            binding.clearButton.visibility = View.VISIBLE
            // Whitespace-only input counts as non-empty, so "  " shows the clear button but
            // filters with "" after trimming.
            val text = s.toString().trim()
            activity.memberBooksAdapter.filter.filter(text)
        } else {
            // An emptied field hides the clear button and resets the filter.
            val binding = activity.binding!!
            binding.clearButton.visibility = View.GONE
            activity.memberBooksAdapter.filter.filter("")
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) {

    }

    override fun afterTextChanged(
        s: Editable?,
    ) {

    }

}
