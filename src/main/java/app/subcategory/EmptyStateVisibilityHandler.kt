/*
 * Boolean callback that shows the activity's progress view when passed true and sets it to GONE
 * when passed false.
 */
package app.subcategory

import android.view.View
import com.telvatix.elibrary.android.features.library.subcategory.SubcategoryActivity

internal class EmptyStateVisibilityHandler(val activity: SubcategoryActivity) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        val progress = activity.binding.progress
        if (visible) progress.visibility = View.VISIBLE
        else progress.visibility = View.GONE
    }
}
