/*
 * When invoked, asks the holder's callbacks to set the cover's transition name from contentId;
 * with no callbacks nothing happens.
 */
package app.overview

import android.view.View
import android.widget.ImageView

class CoverTransitionAction(
    private val holder: OverviewItemViewHolder,
    private val contentId: String,
    coverView: ImageView
) : () -> Unit {
    private val coverView: View = coverView

    override fun invoke() {
        holder.callbacks?.setTransitionName(coverView, contentId)
    }
}
