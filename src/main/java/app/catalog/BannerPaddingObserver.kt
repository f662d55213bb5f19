/*
 * Shows the bottom sheet when given true and hides it for false or null. It also sets the list's
 * bottom padding to match: j6_2.b(72) while the sheet is visible and j6_2.b(8) while it is gone.
 * Left, top and right padding are read back from the view, so only the bottom changes.
 */
package app.catalog

import android.view.View
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.features.catalog.CatalogContentsActivity

class BannerPaddingObserver(private val activity: CatalogContentsActivity): (Boolean?) -> Unit {

    override fun invoke(result: Boolean?) {
        if (result == true) {
            activity.binding.bottomSheet.root.visibility = View.VISIBLE
            activity.binding.recyclerView.setPadding(
                activity.binding.recyclerView.paddingLeft,
                activity.binding.recyclerView.paddingTop,
                activity.binding.recyclerView.paddingRight,
                j6_2.b(72)
            )
        } else {
            activity.binding.bottomSheet.root.visibility = View.GONE
            activity.binding.recyclerView.setPadding(
                activity.binding.recyclerView.paddingLeft,
                activity.binding.recyclerView.paddingTop,
                activity.binding.recyclerView.paddingRight,
                j6_2.b(8)
            )
        }
    }
}
