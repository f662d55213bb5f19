/*
 * Handles back presses on the contents screen by setting the enter_left and exit_right transition,
 * then finishing the activity.
 */
package app.catalog

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity

class CatalogBackCallback(private val activity: CatalogContentsActivity): OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
        activity.finish()
    }
}
