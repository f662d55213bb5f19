/*
 * Handles a podcast subcategory response. On success, the host activity opens that subcategory. On
 * a failed status, the message goes to v4_2.o with the fragment. A null response does nothing.
 */
package app.category

import api.response.GetPodcastSubcategoryResponseModel
import app.belnotra.openPodcastSubcategory
import com.google.android.gms.internal.measurement.v4_2
import app.host.HostActivity

class ArticleResultHandler(private val fragment: CategoryFragment) :
    (GetPodcastSubcategoryResponseModel?) -> Unit {
    override fun invoke(response: GetPodcastSubcategoryResponseModel?) {
        if (response != null) {
            if (response.status == true) {
                // Nothing opens without data and a category id, once the fragment is detached, or
                // if its activity is not a HostActivity.
                response.data?.also { data ->
                    data.categoryId?.let { id ->
                        if (fragment.isAdded) {
                            (fragment.requireActivity() as? HostActivity)?.openPodcastSubcategory(id, data.categoryName, data)
                        }
                    }
                }
            } else {
                response.message?.let { msg -> v4_2.o(fragment, msg) }
            }
        }
    }
}
