/*
 * Behaves identically to PrivateLabelImageAction. It forces licenseType to "Private" and opens the
 * book through openBook.
 */
package home.ui

import android.widget.ImageView
import app.belnotra.FragmentActions.openBook
import app.content2.ContentModel
import app.overview.OverviewFragment

class PrivateLabelImageBinder(
    private val fragment: OverviewFragment,
    private val ids: ArrayList<String>,
    imageView: ImageView
) : (ContentModel) -> Unit {
    private val view = imageView
    override fun invoke(it: ContentModel) {
        // The passed ContentModel is changed in place before it is opened.
        it.licenseType = "Private"
        openBook(fragment, it, ids, view, fragment.contentLauncher)
    }
}
