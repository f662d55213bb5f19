/*
 * Applies a loaded category to the subcategory screen. On success it sets the toolbar title to the
 * category name when present, replaces the adapter's rows with the subcategories and redraws the
 * whole list. A failed status shows the message as a toast.
 */
package app.subcategory

import android.util.Log
import api.response.GetCategoryResponse
import app.media.showToast
import com.telvatix.elibrary.android.features.library.subcategory.SubcategoryActivity

internal class SubcategoryLoadHandler(private val activity: SubcategoryActivity) :
    (GetCategoryResponse) -> Unit {

    override fun invoke(resp: GetCategoryResponse) {
        // Only a status of true counts as success, so null falls through to the toast.
        val success = resp.status == true
        if (success) {
            val data = resp.data
            val name = data?.categoryName
            if (name != null) {
                activity.binding.toolbar.title.text = name
            }
            val items = resp.data?.subCategories
            // A null or empty list leaves the previous rows in place and is only logged.
            if (items != null) {
                if (items.isNotEmpty()) {
                    with(activity.subCategoryAdapter) {
                        with(itemList) {
                            clear()
                            addAll(items)
                        }
                        notifyDataSetChanged()
                    }
                    activity.subCategoryAdapter.notifyDataSetChanged()
                } else Log.e("SubcategoryActivity", "Data set is empty")
            } else Log.e("SubcategoryActivity", "Data set is null")
        } else {
            activity.showToast(resp.message)
        }
    }
}
