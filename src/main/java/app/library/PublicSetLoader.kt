/*
 * Fetches public set contents for a keyword and category and publishes them to LibraryViewModel.
 * As a suspend (CoroutineScope) -> Unit it can be launched directly as a coroutine block, and
 * invoke just runs load. isFreeLoading is raised on Main before the request and cleared in
 * finally. There the model is stamped and posted to customHomeSection whether the call succeeded,
 * returned an error or threw.
 */
package app.library

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.ListSetContentsResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PublicSetLoader(
    private val keyword: String,
    private val category: String,
    private val viewModel: LibraryViewModel,
    private val sortOrder: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }


    suspend fun load() {
        withContext(Dispatchers.Main) {
            viewModel.isFreeLoading.value = true
        }

        var responseModel = ListSetContentsResponse()
        try {
            val response = ApiClient.setApi().getPublicSetContents(keyword, category, null)
            responseModel = if (response.isSuccessful){
                response.body()!!
            }else{
                // Keep the empty model when there is no error body
                response.errorBody()?.let { errorBody ->
                    val stringReader = errorBody.charStream()
                    Gson().fromJson(stringReader, ListSetContentsResponse::class.java)
                } ?: responseModel
            }

        }catch (e: Throwable){
            e.printStackTrace()
            // Any failure, including a null success body, leaves the initial empty model, which
            // now carries only this message.
            responseModel.message = e.message
        }finally {
            withContext(Dispatchers.Main){
                viewModel.isFreeLoading.value = false

                if (!sortOrder.isNullOrEmpty()){
                    responseModel.data?.setTitle = sortOrder
                }
                responseModel.data?.setId = keyword
                viewModel.customHomeSection.value = responseModel

            }
        }
    }
}
