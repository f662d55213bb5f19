package app.library

import app.api.ApiClient
import api.response.ListCategoriesResponse
import app.util.Checks
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body of [LibraryViewModel.listFreeCategories]: loads the free categories,
 * publishes them on the main thread and then loads the contents of every category.
 */
final class ListFreeCategoriesContinuation(
    private val viewModel: LibraryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            viewModel.isCustomHomeLoading.value = true
        }
        // Empty response, so a thrown request still yields a result carrying the
        // exception message.
        var result = ListCategoriesResponse()
        try {
            val response = ApiClient.categoryApi().listFreeCategories()
            if (response.isSuccessful) {
                result = response.body()!!
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    result = Gson().fromJson(errorBody.charStream(), ListCategoriesResponse::class.java)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            // A response that carries a result has no error message
            if (Checks.isPresent(result.data)) {
                result.message = null
            }
            // Published before any category contents are requested, and also on failure because
            // this runs in finally.
            withContext(Dispatchers.Main) {
                viewModel.rentalCategories.value = result
                viewModel.isCustomHomeLoading.value = false
            }
            // Only an explicit true starts the content loads; null or false publishes the result
            // and stops here.
            if (result.status == true) {
                val categories = result.data?.categories
                if (categories != null) {
                    for (category in categories) {
                        // Null categories and categories without an id are skipped.
                        val rentCategoryId = category?.categoryUid
                        if (rentCategoryId != null) {
                            // Each category's id is used for both a "Rent" and a "Free" contents
                            // request.
                            viewModel.fetchRentStatus(rentCategoryId, "Rent", null, false)
                        }
                        val freeCategoryId = category?.categoryUid
                        if (freeCategoryId != null) {
                            viewModel.fetchFreeStatus(freeCategoryId, "Free", null, false)
                        }
                    }
                }
            }
        }
    }
}
