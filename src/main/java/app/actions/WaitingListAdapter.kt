/*
 * Binds waiting-list books to rows that show the title, author, expiry marker, queue or borrow-by
 * text, file-type tag, cover and one action button. Callers own the items list and change it
 * directly. They call removeItemById for single removals and notifyDataSetChanged afterwards.
 * During a bind, the queue text follows the rentalStatus as it was before the expiry check, while
 * the button follows the status after that check. A button click reports the book's fields to the
 * listener.
 */
package app.actions

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.PlaybackState
import app.files.SessionUtils
import app.library.model.LibrarySection
import app.media.ImageLoader
import app.media.parseColorOrNull
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import app.ui.binding.WaitingListItemBinding

/**
 * The items list is public and is replaced in place by the loading handler, so its contents can
 * change outside this class.
 */
class WaitingListAdapter(
    val items: ArrayList<LibrarySection.BookModel?>,
    val listener: WaitingItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Remove book item from list */
    fun removeItemById(contentId: String) {
        // The rental-state flag is set even when no item matches the id.
        SessionUtils.setRentalStateChanged(true)
        val index = items.indexOfFirst { it?.contentId == contentId }
        // indexOfFirst yields -1 when nothing matches, so this check skips both the removal and
        // the notification.
        if (index in items.indices) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = WaitingListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WaitingItemViewHolder(binding,listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val book = items[position]
        // onCreateViewHolder only creates WaitingItemViewHolder, so this check passes for every
        // row this adapter builds.
        if (holder is WaitingItemViewHolder) {
            holder.binding.txtBookAuthor.text =
                book?.authorName?.trim() ?: "-"
            holder.binding.txtBookTitle.text =
                book?.title?.trim() ?: "-"
            // The current time is taken in seconds because expireDate is compared against it as
            // seconds.
            val nowTimestampInSeconds = System.currentTimeMillis()/1000
            val expireDate = book?.expireDate
            // A null rentalStatus is treated as WAITING_LISTED.
            val rentalState = book?.rentalStatus?.let {
                PlaybackState.LOOKUP.fromValue(it)
            } ?: PlaybackState.WAITING_LISTED

            // An expired entry goes back to the waiting list
            if(expireDate != null && expireDate < nowTimestampInSeconds) {
                holder.binding.txtExpired.visibility= View.VISIBLE
                // This rewrites the model itself, so the button section below and later clicks see
                // "WaitingListed", while rentalState keeps the value read earlier.
                book?.rentalStatus = "WaitingListed"

            } else {
                holder.binding.txtExpired.visibility = View.GONE
            }

            holder.binding.txtQueueLabel.text =
                when (rentalState) {
                    PlaybackState.RENT     -> {
                        holder.itemView.context.getString(R.string.Booking_BorrowBy)
                    }
                    else -> {
                        holder.itemView.context.getString(R.string.txt_queue)
                    }
                }

            val queueValueText = when (rentalState) {
                PlaybackState.RENT      -> {
                    // Show rentTimeLimit (seconds) converted into a date
                    val limitText = book?.rentTimeLimit
                        ?.let { ts ->
                            runCatching {
                                // rentTimeLimit is in seconds, so 1700000000 becomes 1700000000000
                                // milliseconds here.
                                val cal = java.util.Calendar.getInstance().apply { timeInMillis = ts * 1000 }
                                val pattern = SessionPrefs.getAppContext().getString(R.string.pattern_date_time_without_seconds)
                                // Any exception here is printed and the text falls back to "-".
                                java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(cal.time)
                            }.onFailure { it.printStackTrace() }.getOrNull()
                        } ?: "-"
                    limitText
                }

                PlaybackState.WAITING_LISTED -> {
                    // A null queue position is shown as "0".
                    book?.waitingQueue?.toString() ?: "0"
                }

                else -> "?"
            }
            holder.binding.txtQueue.text = queueValueText
            // Tag icon
            when (book?.fileType) {
                "epub" -> holder.binding.imgTag.setImageResource(R.drawable.ic_tag_epub)
                "pdf"  -> holder.binding.imgTag.setImageResource(R.drawable.ic_tag_pdf)
            }
            // The tag is made visible for every row, whatever its file type.
            holder.binding.imgTag.visibility = View.VISIBLE
            // A null cover clears the image, so a reused row does not keep the previous book's
            // cover.
            book?.coverImage?.let {
                ImageLoader.loadImage(holder.binding.imgCover, it)
                } ?: holder.binding.imgCover.setImageDrawable(null)

            // Button text + color
            holder.binding.btnRent.isEnabled = true
            // The button is chosen by the raw status string, so an expired "Rent" row shows the
            // cancel label in the secondary color.
            holder.binding.btnRent.text = when (book?.rentalStatus) {
                "Rent"  -> {
                    // SRC_ATOP tints the button background, and a null color leaves the existing
                    // filter in place.
                    val btnColor = parseColorOrNull(SessionPrefs.getStringCompat("pref_color_primary"))
                    btnColor?.let {
                        holder.binding.btnRent.background?.colorFilter =
                            PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
                    }
                    holder.rentLabel
                }

                "WaitingListed" -> {
                    val btnColor = parseColorOrNull(SessionPrefs.getStringCompat("pref_color_secondary"))
                    btnColor?.let { it1 ->
                        holder.binding.btnRent.background?.colorFilter =
                            PorterDuffColorFilter(it1, PorterDuff.Mode.SRC_ATOP)
                    }
                    holder.cancelLabel
                }

                else -> {
                    // Any other status disables the button. Each bind re-enables it first, so a
                    // reused row does not stay disabled.
                    holder.binding.btnRent.isEnabled = false
                    "-"
                }
            }
            holder.binding.btnRent.setTextColor(holder.onPrimaryColor)

            // Button click
            holder.binding.btnRent.setOnClickListener {
                // The book's licenseType is passed in the shelfId position, and the values are
                // read when the click happens.
                holder.listener.onWaitingItemClick(
                    book?.contentId,
                    book?.licenseType,
                    book?.title,
                    book?.expireDate,
                    book?.rentalStatus
                )
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
