/*
 * A callback that takes loaded content and opens its details screen from the subcategory activity,
 * passing the section's content ids and the tapped cover view.
 */
package app.library.subcategory

import android.widget.ImageView
import app.belnotra.openContentDetails
import app.content2.ContentModel
import com.telvatix.elibrary.android.features.library.client.subcategory.ClientSubcategoryActivity

/**
 * Opens a book of the library's own collection once its details have loaded.
 */
class PrivateBookHandler(
    private val activity: ClientSubcategoryActivity,
    private val contentIds: List<String>,
    private val sharedView: ImageView
) : (ContentModel) -> Unit {
    override fun invoke(content: ContentModel) {
        // The activity's result launcher is passed so the details screen's result comes back to
        // this activity.
        activity.openContentDetails(content, contentIds, sharedView, activity.resultLauncher)
    }
}
