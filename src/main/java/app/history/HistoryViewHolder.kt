package app.history

import androidx.recyclerview.widget.RecyclerView
import app.media.parseColorOrNull
import app.session.SessionPrefs
import app.ui.binding.HistoryItemBinding
import com.telvatix.elibrary.android.R

/**
 * Row of the borrowing history with its labels and default button text color.
 */
public class HistoryViewHolder(
    public val binding: HistoryItemBinding,
    public val listener: HistoryItemListener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Pattern for the rent and return dates.
     */
    public val datePattern: String = "dd MMM yyyy HH:mm น."
    /**
     * Labels are read once per holder from the row's context.
     */
    public val returnLabel: String = binding.root.context.getString(R.string.BorrowingHistory_ReturnBtn)
    public val dueLabel: String = binding.root.context.getString(R.string.BorrowingHistory_DueDate)
    public val returnDateLabel: String = binding.root.context.getString(R.string.BorrowingHistory_ReturnDate)
    /**
     * Falls back to -1 when no color is stored.
     */
    public val textColor: Int = (SessionPrefs.getPref("pref_color_on_primary")
        .parseColorOrNull() ?: -1).toInt()
}
