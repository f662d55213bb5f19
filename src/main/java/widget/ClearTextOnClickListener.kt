/*
 * Holds the fragment and reads its binding only when a click arrives, so the fragment's view must
 * still exist at that moment.
 */
package widget

import android.view.View
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment

/**
 * Clear button of the client list's search field: empties the field, and SearchTextWatcher hands
 * the empty text on to the listener.
 */
class ClearTextOnClickListener(
    private val kind: Int,
    private val fragment: ClientListPagerFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.binding.editSearchKeyword.text?.clear()
    }
}
