/*
 * Loads the free kiosk homepage overviews for the "ebook" type and hands them to the view model's
 * bookResults. The refreshing flag is raised on the main thread before the network call and
 * cleared in the finally block. That block invokes the callback with null, calls limitItems on the
 * response data when it is not null, and publishes the response.
 */
package kiosk

import android.os.Parcelable
import api.response.ListOverviewsResponse
import app.util.AppUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.ObjectRef

class FreeSectionsLoader(private val viewModel: KioskViewModel, private val callback: ((List<Parcelable>?) -> Unit)?) {
    suspend fun load() {
        withContext(Dispatchers.Main){
            viewModel.refreshing.value = true
        }
        val overviewsResponse = ObjectRef<ListOverviewsResponse>()
        // Holds an empty response up front so the catch block can record an error message without
        // a server reply.
        overviewsResponse.element = ListOverviewsResponse()

        try {
            //will get list overviews
            val apiService = AppUtils.createApiService()
            val response = apiService.getFreeKioskHomepage("ebook")

            if (response.isSuccessful) {
                overviewsResponse.element = checkNotNull(response.body())
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    val errorResponse: ListOverviewsResponse =
                        Gson().fromJson(errorBody.charStream(), ListOverviewsResponse::class.java)
                    overviewsResponse.element = errorResponse
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            overviewsResponse.element.message = e.message
        } finally {
            // Always publish the result on the main thread, even if error handling fails
            withContext(Dispatchers.Main) {
                viewModel.refreshing.value = false
                callback?.invoke(null)

                val listOverviews = overviewsResponse.element.data
                // Runs only when data is present, and always before the response is posted.
                listOverviews?.limitItems()
                viewModel.bookResults.value = overviewsResponse.element
            }
        }
    }
}
