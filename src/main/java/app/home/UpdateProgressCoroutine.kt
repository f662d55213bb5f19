/*
 * Shows the cover's progress bar at the given value and fades the cover in as progress grows.
 */
package app.home

import android.view.View

internal fun MemberBookViewHolder.updateProgress(progress: Int) {
    binding.progressBar.visibility = View.VISIBLE
    binding.progressBar.progress = progress
    if (progress > 5) {
        binding.progressBar.isIndeterminate = false
    }
    // Alpha goes from 0.5 at 0 to 1.0 at 100. For example, a progress of 40 gives 0.7.
    val alpha = 0.5f + (progress * 0.005f)
    binding.imgCover.alpha = alpha
}
