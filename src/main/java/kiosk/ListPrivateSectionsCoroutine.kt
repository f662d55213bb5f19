/*
 * Fetches the private kiosk homepage sections off the main thread and keeps saving true during the
 * request. Afterwards, on the main dispatcher, it trims the sections and publishes the response to
 * contentState, even when the request failed.
 */
package kiosk

import android.os.Parcelable
import api.response.ListOverviewsResponse2
import app.util.AppUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun KioskViewModel.listPrivateSections(callback: ((List<Parcelable>?) -> Unit)?) {
    withContext(Dispatchers.Main) { saving.value = true }

    var response = ListOverviewsResponse2()
    try {
        val apiService = AppUtils.createApiService()

        val apiResponse: Response<ListOverviewsResponse2> = apiService.getPrivateKioskHomepage("ebook")
        // A successful reply with a null body throws here and goes to the catch, which keeps the
        // empty default response and sets its message.
        if (apiResponse.isSuccessful) response = apiResponse.body()!!
        else apiResponse.errorBody()?.let { response = Gson().fromJson(it.charStream(), ListOverviewsResponse2::class.java) }

    } catch (e: Throwable) {
        e.printStackTrace()
        response.message = e.message
    } finally {
        withContext(Dispatchers.Main) {
            saving.value = false
            callback?.invoke(null)
            response.data?.trimSections()
            contentState.value = response
        }
    }
}
