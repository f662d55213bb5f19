/*
 * Loads the kiosk homepage sections for "ebook" and publishes them to homeSections. The inProgress
 * flag is raised and cleared on the main thread around the request. Every outcome, including
 * failure, publishes a result.
 */
package kiosk

import android.os.Parcelable
import api.response.ListOverviewsResponse
import app.util.AppUtils.createApiService
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun listHomeSections(viewModel: KioskViewModel, onResult: ((List<Parcelable>?)->Unit)?) {
    withContext(Dispatchers.Main) { viewModel.inProgress.value = true }
    var result = ListOverviewsResponse()
    try {
        val apiService = createApiService()
        val resp = apiService.getKioskHomepage("ebook")
        // An error body is parsed into the same response type, so the server's message reaches
        // observers.
        if (resp.isSuccessful()) result = resp.body()!!
        else resp.errorBody()?.charStream()?.let{
            result = Gson().fromJson(it, ListOverviewsResponse::class.java)
        }
    } catch(ex: Throwable) {
        ex.printStackTrace()
        // On an exception, the default response is published with only its message set.
        result.message = ex.message
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.inProgress.value = false
            // The callback always receives null and is run before homeSections is updated.
            onResult?.invoke(null)
            result.data?.limitItems()
            viewModel.homeSections.value = result
        }
    }
}
