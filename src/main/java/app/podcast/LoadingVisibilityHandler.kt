package app.podcast

import android.view.View
import com.telvatix.elibrary.android.features.library.client.podcast.PodcastSubcategoryActivity

/**
 * Handler for managing UI visibility based on loading state changes
 */
class LoadingVisibilityHandler(private val activity: PodcastSubcategoryActivity) : (Boolean) -> Unit {
    
    override fun invoke(isLoading: Boolean) {
        // GONE rather than INVISIBLE, so the progress view takes no layout space while idle.
        activity.binding.progressLoading.setVisibility(if(isLoading) View.VISIBLE else View.GONE)
    }
}
