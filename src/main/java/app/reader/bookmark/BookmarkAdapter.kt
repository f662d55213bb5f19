/*
 * Shows bookmarks in a RecyclerView, one row per bookmark, with every row tinted for a single
 * reader colour mode. The owner replaces the bookmarks list and then must call a notify method,
 * because assigning the list alone does not refresh any rows. Taps on a row and on its remove icon
 * go to the listener given at construction.
 */
package app.reader.bookmark

import android.widget.TextView
import app.util.DimensionUtils
import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reading2.EpubBookmark
import app.ui.binding.BookmarkItemBinding
import reader.toc.TocAndBookmarksFragment

class BookmarkAdapter(
    private val context: Context,
    private val listener: TocAndBookmarksFragment.TocAndBookmarksListener?,
    private val colorMode:Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var bookmarks: List<EpubBookmark> = emptyList()

    override fun getItemCount(): Int = bookmarks.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a BookmarkViewHolder.
        val viewHolder = holder as BookmarkViewHolder
        val bookmark = bookmarks[position]
        viewHolder.binding.run {
            txtChapter.text = bookmark.resourceTitle
            // Progression is treated as a fraction, so 0.25 is shown as formatDecimal(25.0)
            // followed by a percent sign.
            txtProgression.text = "${DimensionUtils.formatDecimal(bookmark.progression * 100)}%"
            (txtTimestamp as TextView).text = DateFormat.format("dd/MM/yyyy HH:mm", bookmark.timestamp)
            // Listeners are set again on every bind, so a recycled row reports the bookmark it
            // currently shows.
            imgRemove.setOnClickListener {
                viewHolder.listener?.onBookmarkRemoveClick(bookmark)
            }
            viewHolder.itemView.setOnClickListener {
                viewHolder.listener?.onBookmarkClick(bookmark)
            }
        }

        // colorMode is fixed for the whole adapter, so every row gets the same colours, and any
        // value other than 1 to 3 falls back to white.
        if (colorMode == 1) // sepia
        {
            viewHolder.applyColors(backgroundColor = Color.parseColor("#FFEBC6"), textColor = Color.parseColor("#A98852"))
        }
        else if (colorMode == 2) // dark blue
        {
            viewHolder.applyColors(backgroundColor = Color.parseColor("#0B1723"), textColor = Color.parseColor("#C8C8C8"))
        }
        else if (colorMode == 3) // black
        {
            viewHolder.applyColors(backgroundColor = Color.parseColor("#141414"), textColor = Color.parseColor("#EEEEEE"))
        }
        else // white
        {
            viewHolder.applyColors(backgroundColor = Color.parseColor("#FFFFFF"), textColor = Color.parseColor("#1D252C"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BookmarkItemBinding.inflate(LayoutInflater.from(context), parent)
        return BookmarkViewHolder(binding, listener)
    }
}
