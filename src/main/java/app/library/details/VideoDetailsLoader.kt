/*
 * Loads one item's private content info for a ContentDetailsViewModel, setting isLoading on the
 * main dispatcher before and after the request. A successful call supplies its body, and a failed
 * one supplies its parsed error body. onLoaded gets the converted ContentModel only when status is
 * true and data is non-null.
 */
package app.library.details

import app.api.ApiClient
import api.response.ContentDetailsResponse
import app.content2.ContentModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
suspend fun loadVideoDetails(
    videoId: String,
    viewModel: ContentDetailsViewModel,
    onLoaded: (ContentModel) -> Unit
) {
    withContext(Dispatchers.Main) {
        viewModel.isLoading.value = true
    }

    var response = ContentDetailsResponse()

    try {
        val call = ApiClient.storeApi().getPrivateContentInfo(videoId)

        if (call.isSuccessful) {
            // A null body makes !! throw, and the catch then records the exception's message.
            response = call.body()!!
        } else {
            call.errorBody()?.let {
                response = Gson().fromJson(it.charStream(), ContentDetailsResponse::class.java)
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        response.apply { message = t.message }
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = false

            if (response.status == true) {
                response.data?.let {
                    onLoaded(it.toContentModel())
                }
            }
        }
    }
}
