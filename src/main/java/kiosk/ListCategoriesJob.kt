/*
 * Fetches the kiosk categories and publishes the resulting model through viewModel.magazineList,
 * with viewModel.enabled held true while the request runs. Failures are reported only through the
 * model's message, which is set in the catch block.
 */
package kiosk

import android.os.Parcelable
import api.response.CategoriesResponse
import app.models.ResponseModel
import app.util.AppUtils
import app.media.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListCategoriesJob(
    private val viewModel: KioskViewModel,
    private val callback: ((categories: List<Parcelable>?) -> Unit)?
) {

    suspend fun run() {

        withContext(Dispatchers.Main) {
            viewModel.enabled.value = true
        }

        // Default model so magazineList still receives a value when the call throws.
        var responseModel = ResponseModel<CategoriesResponse>()

        try {

            val request = AppUtils.createApiService()
                .getKioskCategories()

            if (request.isSuccessful) {
                responseModel = request.body()!!
            } else {
                request.errorBody()?.let {
                    JsonParser.parseResponse<CategoriesResponse>(it.charStream())
                        ?.let { model ->
                            responseModel = model
                        }
                }
            }


        } catch (e: Throwable) {
            e.printStackTrace()
            responseModel.message = e.message
        } finally {

            withContext(Dispatchers.Main) {
                viewModel.enabled.value = false
                // The callback always gets null, so it only signals completion. It runs before
                // magazineList is assigned, so it still sees the previous value there.
                callback?.invoke(null)
                viewModel.magazineList.value = responseModel
            }
        }
    }
}
