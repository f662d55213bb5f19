/*
 * Fetches the next page of a catalog's contents after a given key and publishes it to the view
 * model's pollContents, with isSubmitting raised on the main dispatcher for the duration. An error
 * body is parsed into the same response type when possible, and a thrown error leaves only its
 * message. Before publishing, the catalog id is stamped onto the poll and onto each item in it.
 */
package app.catalog

import app.api.ApiClient
import app.media.JsonParser
import app.model.CatalogPollsModel.CatalogPoll
import app.models.ResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine for loading more catalog contents with pagination
 */
class LoadMoreCatalogCoroutine(
        private val catalogId: String,
        private val lastKey: String,
        private val viewModel: CatalogViewModel
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            viewModel.isSubmitting.value = true
        }

        // Starts empty so the finally block always has a model to publish, even when the call
        // throws before any assignment.
        var result = ResponseModel<CatalogPoll>()

        try {
            // Load 48 items per page
            val response = ApiClient.catalogApi().getCatalogContentsPage(catalogId, lastKey, 48)

            if (response.isSuccessful) {
                result = response.body()!!
            } else {
                // Handle error response
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    val errorJson = errorBody.charStream()
                    val errorResponse = JsonParser.parseResponse<CatalogPoll>(errorJson)
                    if (errorResponse != null) {
                        // Replaces the empty model only when parsing gives a non-null result;
                        // otherwise pollContents receives the empty model.
                        result = errorResponse
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isSubmitting.value = false

                // Set catalog ID in poll data
                result.data?.apply {
                    this.catalogId = this@LoadMoreCatalogCoroutine.catalogId
                    this.contents?.forEach {
                        it.catalogId = this@LoadMoreCatalogCoroutine.catalogId
                    }
                }

                viewModel.pollContents.value = result
            }
        }
    }
}
