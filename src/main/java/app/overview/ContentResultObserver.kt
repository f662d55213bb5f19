/*
 * Routes a list-overviews response. A null response is ignored, a status of true sends its data to
 * the fragment's showOverview, and any other status, null included, passes a non-null message with
 * the fragment to v4_2.o.
 */
package app.overview

import api.response.ListClientOverviewsResponse
import com.google.android.gms.internal.measurement.v4_2

internal class ContentResultObserver(
    private val fragment: OverviewFragment
) : (ListClientOverviewsResponse?) -> Unit {
    
    override fun invoke(it: ListClientOverviewsResponse?) {
        if (it == null) return
        val status = it.status == true
        if (status) {
            val items = it.data
            fragment.showOverview(items)
        }
        else {
            it.message?.let { message ->
                v4_2.o(fragment, message)
            }
        }
    }
}
