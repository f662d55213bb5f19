/*
 * Opens a book as Private: it sets the license type, then calls FragmentActions.openBook with the
 * stored paths, cover view and the fragment's content launcher.
 */
package app.overview

import android.widget.ImageView
import app.belnotra.FragmentActions
import app.content2.ContentModel

class PrivateShareLambda(private    val host: OverviewFragment, private                       val paths: ArrayList<String>, private val cover: ImageView) : (ContentModel) -> Unit {
    override fun invoke(book: ContentModel) {
        book.licenseType = "Private"
        FragmentActions.openBook(host, book, paths, cover, host.contentLauncher)
    }
}
