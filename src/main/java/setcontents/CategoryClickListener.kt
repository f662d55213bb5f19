/*
 * Binds one grid cell's click to the holder's listener. The item is fixed when the listener is
 * made, and a null item sends a null id onward.
 */
package setcontents

import android.view.View
import api.response.ListAllSetsResponseModel
import com.telvatix.elibrary.android.features.sets.CategoryViewHolder

/**
 * A tap on a set in the grid hands the set's id to the screen.
 */
class CategoryClickListener(
    private val item: ListAllSetsResponseModel.SetItem?,
    private val holder: CategoryViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.listener.onCategorySelected(item?.id)
    }
}
