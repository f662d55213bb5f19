/*
 * Callback for a tapped book cover, given the cover view and the book's id.
 */
package app.publisher

import android.widget.ImageView

interface CoverClickListener {
    fun onCoverClick(imgCover: ImageView, contentId: String?)
}
