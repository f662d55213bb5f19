package app.publisher

import android.widget.ImageView
import app.belnotra.openContentDetails
import app.content2.ContentModel
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity

/**
 * Opens the loaded content's details with the ids of the listed books.
 */
class PublisherBooksDataConsumer(private val activity: PublisherBooksActivity, private val books: List<String>?, private val ivCover: ImageView) : (ContentModel) -> Unit {
    override fun invoke(data: ContentModel) {
        activity.openContentDetails(data, books, ivCover, activity.publisherResultLauncher)
    }
}
