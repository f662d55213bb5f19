package app.publisher

import android.widget.ImageView
import app.belnotra.openContentDetails
import app.content2.ContentModel
import com.telvatix.elibrary.android.features.publisher.PublisherBooksActivity
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Reads books.element at click time, so reassignments of the shared reference are seen.
 */
class PublisherBooksDataConsumer(private val activity: PublisherBooksActivity, private val books: ObjectRef<List<String>>, private val ivCover: ImageView) : (ContentModel) -> Unit {
    override fun invoke(data: ContentModel) {
        activity.openContentDetails(data, books.element, ivCover, activity.resultLauncher)
    }
}
