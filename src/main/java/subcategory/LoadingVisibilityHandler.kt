/*
 * A function object that observers can call with any value. Only a Boolean true shows the progress
 * bar; false, null or anything else hides it with GONE, which also frees its layout space.
 */
package subcategory

import android.view.View
import com.telvatix.elibrary.android.features.library.client.subcategory.ClientSubcategoryActivity

/**
 * Shows the progress bar while the subcategories or their books load.
 */
class LoadingVisibilityHandler(private val activity: ClientSubcategoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.binding.progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}
