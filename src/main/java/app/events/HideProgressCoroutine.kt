/*
 * Resets a row's download progress bar to hidden, zero and indeterminate, then sets the cover's
 * alpha from the success flag.
 */
package app.events

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.telvatix.elibrary.android.R.id as ViewIds

suspend fun hideProgress(holder: RecyclerView.ViewHolder, success: Boolean) {
    holder.itemView.findViewById<ProgressBar>(ViewIds.progressDownload)?.apply {
        visibility = View.GONE
        progress = 0
        isIndeterminate = true
    }
    // A false success dims the cover to half alpha; true restores it to fully opaque.
    holder.itemView.findViewById<ImageView>(ViewIds.imgCover)?.alpha =
        if (success) 1f else 0.5f
}
