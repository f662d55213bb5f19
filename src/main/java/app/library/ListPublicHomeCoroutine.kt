/*
 * Fetches a public custom home page by id and publishes its banners and home sections into the
 * view model's LiveData. It raises isRentLoading before the request and lowers it afterwards.
 * ListPublicHomeCoroutine wraps the call as a suspend function body and maps a null id to "".
 */
package app.library

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.CustomHomeResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LibraryViewModel.listPublicCustomHome(homeId: String) {
    withContext(Dispatchers.Main) {
        isRentLoading.value = true
    }

    // Starts as an empty response, so after an exception only its message is set, data stays null
    // and no LiveData is updated.
    var result = CustomHomeResponse()
    try {
        val response = ApiClient.publicApi().getHomepage(homeId)
        if (response.isSuccessful()) {
            result = response.body()!!
        } else {
            // A failed response's error body is parsed as the same response type; with no error
            // body the empty default is kept.
            response.errorBody()?.let {
                val rsp = Gson().fromJson(it.string(), CustomHomeResponse::class.java)
                result = rsp
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
        result.message = e.message
    } finally {
        // The finally block clears the loading flag on Main even after an exception; the sections
        // are only written when data is present.
        withContext(Dispatchers.Main) {
            result.data?.let {
                customSections.value = it.banners?.toMutableList()
                it.home?.let { clientSectionEvents.value = it.toMutableList() }
            }
            isRentLoading.value = false
        }
    }
}

/** [listPublicCustomHome] as a coroutine body. */
class ListPublicHomeCoroutine(private val viewModel: LibraryViewModel, private val homeId: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.listPublicCustomHome(homeId ?: "")
    }
}
