/*
 * Fetches rentable ebook contents for one content id and publishes them to LibraryViewModel. It
 * can be launched directly as a suspend (CoroutineScope) -> Unit block, and invoke just runs load.
 * isLoadingOverviews is raised on Main first and cleared in finally. There the model gets the
 * given title as sectionTitle and goes to overviewEvent whether the call succeeded, returned an
 * error or threw.
 */
package app.library

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.ContentsPage
import app.media.JsonParser
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RentableContentsLoader(
    private val viewModel: LibraryViewModel,
    private val contentId: String,
    private val title: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }


    suspend fun load() {
        withContext(Dispatchers.Main) {
            viewModel.isLoadingOverviews.value = true
        }

        var responseModel: ResponseModel<ContentsPage> = ResponseModel()

        try {
            val response = ApiClient
                .publicApi()
                .getRentableContentsPublic(
                    contentId = contentId,
                    type = "ebook",
                    pagenation = null
                )

            responseModel = if (response.isSuccessful) {
                response.body()!!
            } else {
                // Keep the empty model when there is no error body or it can't be parsed
                response.errorBody()?.let { errorBody ->
                    JsonParser.parseResponse(errorBody.charStream())
                } ?: responseModel
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // A thrown failure, such as a null success body, leaves the initial empty model
            // carrying only this message.
            responseModel.message = e.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isLoadingOverviews.value = false

                responseModel.data?.sectionTitle = title
                viewModel.overviewEvent.value = responseModel
            }
        }
    }
}
