/*
 * Like the image variants, but it accepts any View as the view passed to openBook.
 */
package home.ui

import android.view.View
import app.belnotra.FragmentActions.openBook
import app.content2.ContentModel
import app.overview.OverviewFragment

class PrivateLabelViewAction(
    private val fragment: OverviewFragment,
    private val ids: ArrayList<String>,
    private val view: View
) : (ContentModel) -> Unit {

    override fun invoke(it: ContentModel) {
        // The licenseType change happens in place on the caller's object.
        it.licenseType = "Private"
        openBook(fragment, it, ids, view, fragment.contentLauncher)
    }
}
