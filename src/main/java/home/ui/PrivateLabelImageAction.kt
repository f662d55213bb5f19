package home.ui

import android.widget.ImageView
import app.belnotra.openBook
import app.content2.ContentModel

class PrivateLabelImageAction(
    private val fragment: HomeFragment,
    private val ids: ArrayList<String>,
    imageView: ImageView
) : (ContentModel) -> Unit {
    private val view = imageView
    override fun invoke(it: ContentModel) {
        // The license type is set on this model first, because openBook receives the same
        // instance.
        it.setLicenseType("Private")
        openBook(fragment, it, ids, view, fragment.resultLauncher)
    }
}
