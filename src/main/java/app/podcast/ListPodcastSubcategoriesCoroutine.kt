/*
 * Loads one category's podcast subcategories and publishes the result to
 * PodcastSubcategoryViewModel. As a suspend (CoroutineScope) -> Unit, it can be handed straight to
 * a coroutine builder, which calls invoke(scope) and then the no-argument invoke. Loading state
 * and results are set on Main, while the API call runs on the caller's dispatcher.
 */
package app.podcast

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.GetPodcastSubcategoryResponseModel
import app.util.Checks as ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.gson.Gson
import java.io.Reader

class ListPodcastSubcategoriesCoroutine(
    private val categoryId: String, private val language: String, private val viewModel: PodcastSubcategoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }


    suspend operator fun invoke() {

        withContext(Dispatchers.Main) {
            viewModel.isLoading.value = true
        }

        var responseModel = GetPodcastSubcategoryResponseModel()

        try {
            val response = ApiClient.categoryApi()
                .getPrivateCategoryContents(categoryId, language)
            if (response.isSuccessful) {
                responseModel = response.body()!!
            } else {
                // An error body is parsed into the same model, so the server's errorCode and
                // message reach the view model.
                response.errorBody()?.let {
                    val responseErrorReader: Reader = it.charStream()
                    responseModel = Gson().fromJson(
                        responseErrorReader, GetPodcastSubcategoryResponseModel::class.java
                    )
                }
            }
            val subcategories = responseModel.data?.subcategories
            // Only a list with exactly one subcategory triggers an immediate podcast load; a null
            // list, an empty list or several entries do not.
            if (subcategories?.size == 1) {
                val subcategoryId = subcategories[0]!!.subcategoryId
                subcategoryId?.let { viewModel.getPodcastsBySubcategoryId(categoryId, it) }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            responseModel.message = t.message
        } finally {
            // The message is kept only when errorCode is non-empty according to
            // ApiProvider.isEmpty, so a message set by the catch block is also cleared when no
            // errorCode is present.
            if (ApiProvider.isEmpty(responseModel.errorCode)) {
                responseModel.message = null
            }

            // This runs after a success, an error response or a caught exception, so the page is
            // published and isLoading is reset in each of those cases.
            withContext(Dispatchers.Main) {
                viewModel.apply {
                    podcastPage.value = responseModel
                    isLoading.value = false
                }
            }
        }

    }
}
