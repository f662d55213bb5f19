/*
 * Fetches the free kiosk categories from the API service and publishes the outcome to the view
 * model. The enabled flag is set to true on the main thread before the request and reset in the
 * finally block. Whatever ends up in the holder (the success body, a parsed error body, or an
 * empty model carrying the exception message) is then posted to newspaperList, after the optional
 * callback is invoked with null.
 */
package kiosk

import android.os.Parcelable
import api.response.CategoriesResponse
import app.media.JsonParser
import app.models.ResponseModel
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.ObjectRef

class FreeCategoriesLoader(private val viewModel: KioskViewModel, private val callback: ((List<Parcelable>?) -> Unit)?) {
    suspend fun load() {
        withContext(Dispatchers.Main) {
            viewModel.enabled.value = true
        }
        // Starts as an empty model so the catch block has an object to attach a message to even
        // when no response arrived.
        val categoriesResponse = ObjectRef<ResponseModel<CategoriesResponse>>()
        categoriesResponse.element = ResponseModel()
        try {
            val apiService = AppUtils.createApiService()
            val response = apiService.getFreeKioskCategories()
            if (response.isSuccessful) {
                // A null body makes checkNotNull throw, which the catch block handles, leaving the
                // empty model with the exception message.
                categoriesResponse.element = checkNotNull(response.body())
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    val errorResponse = JsonParser.parseResponse<CategoriesResponse>(
                        errorBody.charStream()
                    )
                    // If parsing yields null, the empty starting model is published instead.
                    if (errorResponse != null) categoriesResponse.element = errorResponse
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            categoriesResponse.element.message = e.message
        } finally {
            // Always publish the result on the main thread, even if error handling fails
            withContext(Dispatchers.Main) {
                viewModel.enabled.value = false
                callback?.invoke(null)
                viewModel.newspaperList.value = categoriesResponse.element
            }
        }
    }

}
