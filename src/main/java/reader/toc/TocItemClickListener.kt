/*
 * A link with a null href, or a holder without a listener, makes the tap do nothing. Otherwise the
 * href is passed unchanged, fragment included.
 */
package reader.toc

import android.view.View
import model.publication.Link

/** A tap on a contents row opens that chapter (or anchor) in the reader. */
class TocItemClickListener(
    private val data: Pair<Int, Link>,
    private val holder: TocViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val href = data.second.href ?: return
        holder.listener?.onChapterSelected(href)
    }
}
