/*
 * Handles a client category response. With a successful status, data and a category id, and the
 * fragment added to a HostActivity, it opens the client subcategory with the id, data and catName.
 * A failed status passes any message to v4_2.o.
 */
package app.category

import api.response.ClientCategoryResponse
import app.belnotra.openClientSubcategory
import com.google.android.gms.internal.measurement.v4_2
import app.host.HostActivity

class VideoResultHandler(private val fragment: CategoryFragment) :
    (ClientCategoryResponse?) -> Unit {
    override fun invoke(response: ClientCategoryResponse?) {
        if (response != null) {
            if (response.status == true) {
                response.data?.also { data ->
                    data.categoryId?.let { id ->
                        if (fragment.isAdded) {
                            (fragment.requireActivity() as? HostActivity)
                                ?.openClientSubcategory(id, data, data.catName)
                        }
                    }
                }
            } else {
                response.message?.let { msg -> v4_2.o(fragment, msg) }
            }
        }
    }
}
