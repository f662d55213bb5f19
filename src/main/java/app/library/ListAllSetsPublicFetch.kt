/*
 * Fetches the public set list for a magazine and filter and publishes it to the view model's
 * overviewSections, with isFreeLoading set on the main thread for the duration. The class also
 * implements a suspend function of CoroutineScope, so it can be passed where that function type is
 * expected, and both entry points run the same fetch.
 */
package app.library

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.ListAllSetsResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListAllSetsPublicFetch(
    private val magazine: String?,
    private val filter: String,
    private val viewModel: LibraryViewModel,
    private val sortOrder: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to the no-argument invoke without using the scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) { viewModel.isFreeLoading.value = true }

        var result = ListAllSetsResponseModel()
        // A null magazine is replaced only for the request; setType below keeps the null.
        val magName = magazine ?: "Magazine"

        try {
            val res = ApiClient.setApi().getPublicSubscriptions(magName, filter)

            if (res.isSuccessful) {
                result = res.body() as ListAllSetsResponseModel
            } else {
                res.errorBody()?.let {
                    result = Gson().fromJson(it.string(), ListAllSetsResponseModel::class.java)
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            result.message = t.message
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.isFreeLoading.value = false
                // Here setTitle receives sortOrder, while filter is sent only with the request.
                result.data?.setTitle = sortOrder
                result.data?.setType = magazine
                viewModel.overviewSections.value = result
            }
        }
    }

}
