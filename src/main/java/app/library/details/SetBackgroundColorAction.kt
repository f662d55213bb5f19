/*
 * The callback ignores its argument and sets the image view's background to the holder's
 * transparentColor.
 */
package app.library.details

import android.widget.ImageView

class SetBackgroundColorAction(private val imageView: ImageView, private val relatedVideoViewHolder: RelatedVideoViewHolder) : (Any) -> Unit {
    override fun invoke(it: Any) {
        relatedVideoViewHolder.apply {
            imageView.setBackgroundColor(transparentColor)
        }
    }
}
