/*
 * Shows a publication's table of contents as rows in a RecyclerView, one row per Int and Link
 * pair. onCreateViewHolder inflates the row layout and wraps its views in a ProgressViews, which
 * goes to a TocViewHolder along with the event listener. onBindViewHolder then fills in the title
 * and attaches a TocItemClickListener. It also hides the divider on the last row, colours the row
 * by colorMode and selection, and indents anchor links. The selected row is the one whose href
 * equals selectedContentId.
 */
package reader.toc

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import app.views.ProgressViews
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.R.id as ViewIds
import model.publication.Link

class TocAdapter(
    private val items: List<Pair<Int, Link>>?,
    private val selectedContentId: String?,
    private val listener: TocAndBookmarksFragment.TocAndBookmarksEventListener?,
    private val colorMode: Int
) : RecyclerView.Adapter<TocViewHolder>() {

    /**
     * A null list is shown as an empty list rather than failing.
     */
    override fun getItemCount(): Int {
        if (items == null) return 0
        else return items.size
    }

    override fun onBindViewHolder(holder: TocViewHolder, position: Int) {
        if (items != null) {
            if (items[position] != null) {

                val data = items[position]
                // Here itemCount is items.size, so with 5 items only position 4 gives 5 == 5 and
                // hides the divider frame.
                val isLastItem = ((position + 1) == itemCount)

                val vi = holder.binding

                // A link without a title shows "-", so the row never reads blank.
                vi.textView.text = data.second.title ?: "-"

                // A new listener is set on every bind, so a recycled row never keeps the previous
                // item's click target.
                holder.itemView.setOnClickListener(
                    TocItemClickListener(
                        data = data,
                        holder = holder
                    )
                )

                vi.frameContainer.visibility = if (isLastItem) View.GONE
                else View.VISIBLE

                // This is an exact string match against the link's href. A null selectedContentId
                // selects no row, so every row takes the unselected colour.
                val isSelected = selectedContentId != null && selectedContentId == data.second.href

                // Values 1 to 3 pick a palette, and anything else, including DEFAULT_ARG 0, falls
                // to the last branch. Each branch changes only the background for the selected row
                // and keeps one text colour.
                when (colorMode) {

                    1 -> {
                        val backgroundColor =
                            if (isSelected) Color.parseColor("#EED4A4") else Color.parseColor("#FFEBC6")
                        holder.applyColors(backgroundColor, Color.parseColor("#A98852"))
                    }

                    2 -> {
                        // Night
                        val backgroundColor =
                            if (isSelected) Color.parseColor("#152535") else Color.parseColor("#0B1723")
                        holder.applyColors(backgroundColor, Color.parseColor("#C8C8C8"))
                    }

                    3 -> {
                        // Night
                        val backgroundColor =
                            if (isSelected) Color.DKGRAY else Color.parseColor("#141414")
                        holder.applyColors(backgroundColor, Color.parseColor("#EEEEEE"))
                    }

                    else -> {
                        // Day
                        val backgroundColor =
                            if (isSelected) Color.LTGRAY else Color.parseColor("#FFFFFF")
                        holder.applyColors(backgroundColor, Color.parseColor("#1D252C"))
                    }
                }

                // Any failure here is only printed, and the text padding stays as it was before
                // this bind.
                try {
                    val layoutMargins = j6_2.b(16)
                    val href = data.second.href
                    // Anchor links inside a chapter are indented further
                    val isAnchor = href != null && href.contains("#")

                    // For example, "chapter.xhtml#part2" gets left padding of j6_2.b(24) +
                    // j6_2.b(16), while the other three sides stay j6_2.b(16).
                    if (isAnchor) {
                        vi.textView.setPadding(
                            j6_2.b(24) + layoutMargins,
                            layoutMargins,
                            layoutMargins,
                            layoutMargins
                        )
                    } else {
                        // Plain chapter links get the same padding on all sides. Setting it here
                        // also removes the indent a recycled anchor row carried.
                        vi.textView.setPadding(
                            layoutMargins,
                            layoutMargins,
                            layoutMargins,
                            layoutMargins
                        )
                    }

                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * Each lookup below must succeed. A missing view throws a NullPointerException naming the
     * resource, so a layout change fails at inflation rather than at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TocViewHolder {

        val vi = LayoutInflater.from(parent.context).inflate(R.layout.toc_item, parent, false)

        fun missingView(id: Int): Nothing {
            val resourceName = vi.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val bottomLine = ViewBindings.findChildViewById<View>(vi, ViewIds.bottomLine) as FrameLayout? ?: missingView(ViewIds.bottomLine)
        val txtChapter = ViewBindings.findChildViewById<View>(vi, ViewIds.txtChapter) as TextView? ?: missingView(ViewIds.txtChapter)

        // The root is cast to LinearLayout, so the row layout's top element must be one. The two
        // views found above are passed in positional order.
        return TocViewHolder(
            binding = ProgressViews(
                vi as LinearLayout,
                bottomLine,
                txtChapter
            ),
            listener = listener
        )
    }
}
