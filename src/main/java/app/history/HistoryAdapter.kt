/*
 * Binds each borrowing-history entry to a row showing author or channel, title, start date, and
 * either the due date while rented or the return date otherwise. Rows built in onCreateViewHolder
 * carry the shared listener, the labels, the date pattern and the default text color that
 * onBindViewHolder reads. Rented rows get a tinted return button and ebook rows get a
 * reading-statistics button; all other rows hide these buttons. setItems swaps the backing list
 * and reports the exact ranges that changed, were inserted or were removed.
 */
package app.history

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browse.MultiClickListener
import app.library.model.LibrarySection.BookModel
import app.media.ImageLoader
import app.media.parseColorOrNull
import app.rental.ui.applyOutlineColor
import app.session.SessionPrefs
import app.ui.binding.HistoryItemBinding
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import java.util.Locale

/**
 * Shows the borrowing history, one row per borrowed item.
 */
public class HistoryAdapter(
    private val items: ArrayList<BookModel?>,
    private val listener: HistoryItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An entry may be null; every text then falls back to "-" and both buttons are hidden,
        // because the status and content type are null.
        val item = items[position]
        // onCreateViewHolder only ever creates HistoryViewHolder, so this check passes for every
        // row it made.
        if (holder is HistoryViewHolder) {
            val binding = holder.binding

            // Uppercased so that "Video" or "podcast" also match; a null type becomes the empty
            // string and matches neither.
            val contentType = item?.contentType?.uppercase(Locale.US) ?: ""
            val isVideoOrPodcast = contentType == "VIDEO" || contentType == "PODCAST"
            binding.txtBookAuthor.text =
                if (isVideoOrPodcast) item?.channelName?.trim() ?: "-"
                else item?.authorName?.trim() ?: "-"
            binding.txtBookTitle.text = item?.title?.trim() ?: "-"
            // A null start date shows "-" instead of calling the date helper.
            binding.txtRentDate.text = item?.startDate?.let {
                j6_2.h(it, holder.datePattern)
            } ?: "-"

            // Rented items show their due date, others the date they were returned
            val returnOrDueDate = if (item?.rentalStatus == "Rented") {
                item?.expireDate
            } else {
                item?.returnDate
            }
            binding.txtReturnDate.text = returnOrDueDate?.let {
                j6_2.h(it, holder.datePattern)
            } ?: "-"

            // Uses the same "Rented" test as the date choice above, so the label always names the
            // date shown.
            binding.txtReturnDateLabel.text =
                if (item?.rentalStatus == "Rented") holder.dueLabel else holder.returnDateLabel
            // The tag image is hidden on every row.
            binding.imgTag.visibility = View.GONE

            // The cover is loaded only when a cover image is present.
            item?.coverImage?.also {
                ImageLoader.loadImageWithCallback(
                    binding.imgCover,
                    it
                )
            }

            val returnButton = binding.btnReturn
            // Rows are recycled, so a button disabled for a non-rented entry must be re-enabled
            // here before the status check.
            returnButton.isEnabled = true
            var btnText = "-"
            if (item?.rentalStatus == "Rented") {
                val textColor = SessionPrefs.getPref("pref_color_on_primary")
                    .parseColorOrNull()
                if (textColor != null) returnButton.setTextColor(textColor.toInt())
                val btnColor = SessionPrefs.getPref("pref_color_primary_variant").parseColorOrNull()?.toInt()
                btnColor?.let {
                    // With no background drawable, the tint step is skipped.
                    returnButton.background?.colorFilter =
                        PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
                }
                // The listener gets the holder and the bound entry, so the click acts on this
                // row's item.
                returnButton.setOnClickListener(MultiClickListener(holder, 1, item))
                returnButton.visibility = View.VISIBLE
                btnText = holder.returnLabel
            } else {
                // Disabled as well as hidden, so a recycled row cannot trigger a return for a
                // non-rented entry.
                returnButton.isEnabled = false
                returnButton.visibility = View.GONE
            }
            returnButton.text = btnText
            returnButton.setTextColor(holder.textColor)

            val readBtn = binding.btnReadingStat
            // Matches the raw content type exactly as stored, without the uppercasing used above.
            if (item?.contentType == "ebook") {
                val licenseId = item?.licenseId
                // Any error while coloring or wiring the button is printed; the button stays
                // visible.
                try {
                    readBtn.visibility = View.VISIBLE
                    val btnColor = SessionPrefs.getPref("pref_color_secondary_variant").parseColorOrNull()
                    if (btnColor != null) {
                        readBtn.setTextColor(btnColor.toInt())
                        readBtn.applyOutlineColor(btnColor.toInt())
                    }
                    readBtn.setOnClickListener(ReadClickListener(licenseId, holder))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else {
                readBtn.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val viewHolder = LayoutInflater.from(parent.context).inflate(R.layout.layout_history_item, parent, false)

        // Every child view of the row is required
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + viewHolder.resources.getResourceName(id))

        // The root must be a LinearLayout, or the cast throws; a missing child throws
        // NullPointerException naming its resource.
        val view = HistoryItemBinding(
            viewHolder as LinearLayout,
            viewHolder.findViewById<Button>(R.id.btnReadingStat) ?: missing(R.id.btnReadingStat),
            viewHolder.findViewById<Button>(R.id.btnReturn) ?: missing(R.id.btnReturn),
            viewHolder.findViewById<ImageView>(R.id.imgCover) ?: missing(R.id.imgCover),
            viewHolder.findViewById<ImageView>(R.id.imgTag) ?: missing(R.id.imgTag),
            viewHolder.findViewById<TextView>(R.id.txtBookAuthor) ?: missing(R.id.txtBookAuthor),
            viewHolder.findViewById<TextView>(R.id.txtBookTitle) ?: missing(R.id.txtBookTitle),
            viewHolder.findViewById<TextView>(R.id.txtRentDate) ?: missing(R.id.txtRentDate),
            viewHolder.findViewById<TextView>(R.id.txtReturnDate) ?: missing(R.id.txtReturnDate),
            viewHolder.findViewById<TextView>(R.id.txtReturnDateLabel) ?: missing(R.id.txtReturnDateLabel)
        )
        return HistoryViewHolder(view, listener)
    }

    /**
     * Replaces the rows with `data`.
     *
     * @param data
     */
    public fun setItems(data: List<BookModel?>) {
        // The old size is captured before clearing, since the notifications below need both sizes.
        val start = items.size
        val count = data.size
        items.clear()
        items.addAll(data)
        // Example: going from 3 to 5 rows rebinds rows 0 to 2, then inserts 2 rows starting at 3;
        // going from 5 to 3 rebinds rows 0 to 2, then removes 2 rows starting at 3.
        notifyItemRangeChanged(0, minOf(start, count))
        // When the sizes are equal, only the changed range is reported.
        if (count > start) {
            notifyItemRangeInserted(start, count - start)
        } else if (start > count) {
            notifyItemRangeRemoved(count, start - count)
        }
    }
}
