/*
 * Cancels a waiting license for a podcast and reports the result to the podcast details view
 * model, with its loading flag raised on the main thread for the duration. The outcome is also
 * written to SessionUtils.rentalStateChanged, so code reading that flag sees whether the cancel
 * succeeded.
 */
package app.library.details

import app.api.ApiClient
import app.content2.ContentModel
import app.files.SessionUtils
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class PodcastCancelBookingLoader(private val viewModel: PodcastDetailsViewModel, private val podcastId: String) {
    suspend fun cancelBooking(){
        withContext(Dispatchers.Main){ viewModel.isLoading.value = true }
        var httpResponse: Response<ResponseModel<ContentModel>>
        var response: ResponseModel<ContentModel> = ResponseModel()
        try{
            httpResponse = ApiClient.licenseApi().deleteWaitingLicense(podcastId)
            if(httpResponse.isSuccessful){
                response = httpResponse.body()!!
            }else{
                // Error bodies go through JsonParser; if it returns null, the default empty
                // response is kept.
                httpResponse.errorBody()?.charStream()?.let { stream ->
                    val parsed = JsonParser.parseResponse<ContentModel>(stream)
                    parsed?.let {
                        response = it
                    }
                }
            }
        }catch (e:Throwable){
            e.printStackTrace()
            // Exceptions, including the non-null assertion on a missing success body, leave their
            // message on the current response.
            response.message = e.message
        }finally{
            withContext(Dispatchers.Main){
                viewModel.isLoading.value = false
                // Before posting to bookList, the response's data is replaced with a model
                // carrying only the podcast id, whatever the server returned.
                viewModel.bookList.value = response.also { res->
                    res.data = ContentModel(contentId = podcastId)
                }
                // A null status counts as false.
                SessionUtils.rentalStateChanged = response.status ?: false
            }
        }
    }
}
