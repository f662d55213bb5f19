package home.ui

import android.view.View
import app.belnotra.openBook
import app.content2.ContentModel

class PrivateLabelViewAction(
    private val fragment: HomeFragment,
    private val ids: ArrayList<String>,
    private val view: View
) : (ContentModel) -> Unit {

    override fun invoke(it: ContentModel) {
        // The model is marked with the private license type before it goes to openBook.
        it.setLicenseType("Private")
        openBook(fragment, it, ids, view, fragment.resultLauncher)
    }
}
