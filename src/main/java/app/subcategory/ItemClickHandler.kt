/*
 * Click callback bound to one item. When invoked, it opens content details for the item, the id
 * list and the image view captured at construction, and uses the activity's details launcher.
 */
package app.subcategory

import android.widget.ImageView
import app.belnotra.openContentDetails
import app.content2.ContentModel
import com.telvatix.elibrary.android.features.library.subcategory.SubcategoryActivity

internal class ItemClickHandler(
    private val activity: SubcategoryActivity,
    private val item: ContentModel,
    private val items: ArrayList<String>,
    private val view: ImageView
) : (ContentModel) -> Unit {

    override fun invoke(content: ContentModel) {
        with(activity) {
            openContentDetails(item, items, view, contentDetailsLauncher)
        }
    }
}
