/*
 * Back-press callback, enabled from creation, that plays the enter-left/exit-right transition and
 * then finishes the subcategory activity.
 */
package app.subcategory

import androidx.activity.OnBackPressedCallback
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.subcategory.SubcategoryActivity

internal class BackPressCallback(private val activity: SubcategoryActivity) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        with(activity) {
            overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
            finish()
        }
    }
}
