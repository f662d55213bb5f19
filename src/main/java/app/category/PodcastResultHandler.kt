/*
 * Handles a video subcategory response. With a successful status, data and a category id, and the
 * fragment still added, the host activity opens that video subcategory. A failed status hands any
 * message to v4_2.o with the fragment, and a null response is ignored.
 */
package app.category

import api.response.GetVideoSubcategoryResponseModel
import app.belnotra.openVideoSubcategory
import com.google.android.gms.internal.measurement.v4_2
import app.host.HostActivity

class PodcastResultHandler(private val fragment: CategoryFragment) : (GetVideoSubcategoryResponseModel?) -> Unit {
    override fun invoke(response: GetVideoSubcategoryResponseModel?) {
        if (response != null) {
            if (response.status == true) {
                response.data?.also { data ->
                    data.categoryId?.let { id ->
                        if (fragment.isAdded) {
                            (fragment.requireActivity() as? HostActivity)?.openVideoSubcategory(id, data)
                        }
                    }
                }
            } else {
                response.message?.let { msg -> v4_2.o(fragment, msg) }
            }
        }
    }
}
