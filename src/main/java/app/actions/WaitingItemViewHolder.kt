/*
 * Holds one waiting-list row's binding and listener. It reads the button labels and the on-primary
 * text color once at construction, so each bind reuses them instead of reading resources and
 * preferences again.
 */
package app.actions

import androidx.recyclerview.widget.RecyclerView
import app.media.parseColorOrNull
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import app.ui.binding.WaitingListItemBinding

class WaitingItemViewHolder(
    val binding: WaitingListItemBinding,
    val listener: WaitingItemListener
) : RecyclerView.ViewHolder(binding.root) {

    val rentLabel = itemView.context.getString(R.string.Book_BorrowBtn)
    val cancelLabel = itemView.context.getString(R.string.dialog_cancel)
    /**
     * White is used when parseColorOrNull returns null for the stored preference.
     */
    val onPrimaryColor = parseColorOrNull(SessionPrefs.getStringCompat("pref_color_on_primary"))
        ?: android.graphics.Color.WHITE
}
