/*
 * Sends the toolbar tap through the activity's back dispatcher, so any back callbacks registered
 * there handle it first.
 */
package app.podcast

import android.view.View
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastSubcategoryActivity

/**
 * The toolbar's back button on the podcast subcategory screen; it goes back as the system back
 * does.
 */
class BackClickListener(private val activity: PodcastSubcategoryActivity, private val state: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
