/*
 * Applies a content details response to the video screen. On success it converts the data into a
 * content model, binds it and sets up the rental or play behaviour, then colours the title. On
 * failure it shows the server message as a toast, if there is one.
 */
package app.library.details

import android.graphics.Color
import android.view.View
import api.response.ContentDetailsResponse
import app.media.isDarkMode
import app.media.showToast
import app.media.toColorOrNull
import app.category.ClickRouter
import app.session.SessionPrefs
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity

class VideoDetailsResultHandler2(private val activity: VideoDetailsActivity) : (ContentDetailsResponse?) -> Unit {
    override fun invoke(response: ContentDetailsResponse?) {
        if (response?.status == true) {
            val contentDetails = response.data?.toContentModel()
            if (contentDetails != null) {
                activity.contentDetails = contentDetails
                activity.bindDetails()
                // Rented content hides the rental button and clicks it from code. Any other
                // content gets a ClickRouter on the play image instead.
                if (activity.contentDetails?.rentalStatus == "Rented") {
                    val binding = requireNotNull(activity.binding)
                    binding.btnRentalState.visibility = View.GONE
                    binding.btnRentalState.performClick()
                } else {
                    val binding = requireNotNull(activity.binding)
                    binding.imgDummyPlay.setOnClickListener(ClickRouter(activity, 1))
                }
            }

            val greyColor = SessionPrefs.getPref("pref_color_grey_1")
            // Dark mode uses a fixed colour. Otherwise the stored grey preference is used when it
            // parses, with a fixed fallback colour.
            val color = if (activity.isDarkMode()) {
                Color.parseColor("#FFFFFF")
            } else {
                greyColor.toColorOrNull() ?: Color.parseColor("#1C1C1E")
            }
            val binding = requireNotNull(activity.binding)
            binding.txtVideoTitle.setTextColor(color)
        } else response?.message?.let { activity.showToast(it) }
    }
}
