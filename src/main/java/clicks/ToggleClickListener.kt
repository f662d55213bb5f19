/*
 * Toggles the video description between full length and three lines, and swaps the toggle button's
 * label to match.
 */
package clicks

import android.view.View
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity

/**
 * The video screen's "see more" button: expands the description to its full length, or folds it
 * back to three lines.
 */
class ToggleClickListener(private val kind: Int, private val activity: VideoDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val description = activity.binding.txtDescription
        // The current maxLines decides the direction: any value except Int.MAX_VALUE, such as 3,
        // expands. Int.MAX_VALUE collapses back to 3.
        val expand = description.maxLines != Int.MAX_VALUE
        description.maxLines = if (expand) Int.MAX_VALUE else 3
        activity.binding.btnToggleDescription.setText(
            if (expand) R.string.podcast_details_see_less_description else R.string.Book_SeeMore
        )
    }
}
