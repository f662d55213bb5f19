/*
 * A one-argument function object that marks an item's sponsor type as "Private", then opens it as
 * a book through FragmentActions with the fragment's launcher.
 */
package app.overview

import android.widget.ImageView
import app.content2.ContentModel
import app.belnotra.FragmentActions

class ItemPrivateLambda (
    val fragment: OverviewFragment,
    val names: List<String>,
    val view: ImageView)
    : Function1<ContentModel, Unit> {

    override fun invoke(item: ContentModel) {
        item.sponsorType = "Private"
        FragmentActions.openBook(fragment, item, names, view, fragment.contentLauncher)
    }
}
