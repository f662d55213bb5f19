/*
 * Click listeners for the kiosk home's rows: each keeps one item with its view holder and, on a
 * tap, calls that holder's listener, sending content to shareBook with the other two arguments
 * null and a publisher to showDialog as a section.
 */
package app.kiosk2

import android.view.View
import app.content2.ContentModel
import app.model2.SectionItem

/**
 * Taps on the kiosk home's section items. A book opens in the host's detail dialog; a missing item
 * (the hidden half of a pair) does nothing.
 */
class DualBottomClickListener(private val holder: HeaderViewHolder, private val item: ContentModel?) : View.OnClickListener {
    override fun onClick(view: View?) {
        item?.let { holder.listener.shareBook(it, null, null) }
    }
}

/**
 * As DualBottomClickListener, for list rows; internal keeps it to this module.
 */
internal class PopularTopClickListener(private val holder: ListItemViewHolder, private val item: ContentModel?) : View.OnClickListener {
    override fun onClick(view: View?) {
        item?.let { holder.listener.shareBook(it, null, null) }
    }
}

internal class PopularBottomClickListener(private val holder: ListItemViewHolder, private val item: ContentModel?) : View.OnClickListener {
    override fun onClick(view: View?) {
        item?.let { holder.listener.shareBook(it, null, null) }
    }
}

class DetailsClickListener(private val holder: BannerViewHolder, private val item: ContentModel) : View.OnClickListener {
    /**
     * The banner item isn't nullable, so every tap opens it.
     */
    override fun onClick(view: View?) {
        holder.listener.shareBook(item, null, null)
    }
}

/** A publisher's logo: its contents open as a "Publisher" list. */
class PublisherClickListener(private val holder: ItemViewHolder, private val item: ContentModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A null publisher name gives an empty section title; the section lists only this content.
        holder.listener.showDialog(SectionItem(item.publisherName.orEmpty(), listOf(item), sectionType = "Publisher"))
    }
}
