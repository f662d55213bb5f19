/*
 * Maps a loading flag to the progress bar's visibility: only a value equal to true shows it, and
 * false, null or any other value hides it with GONE.
 */
package app.library.subcategory

import android.view.View
import com.telvatix.elibrary.android.features.library.client.subcategory.ClientSubcategoryActivity

/**
 * Shows the progress bar while a tapped book's details load.
 */
class ProgressVisibilityHandler(private val activity: ClientSubcategoryActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.binding.progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
    }
}
