/*
 * Loads a rented ebook's details and hands them to a callback as a ContentModel, setting the view
 * model's loading flag around the request. load() turns loading on from the main thread, queries
 * the kiosk detail endpoint only for RENT, then returns to the main thread to finish.
 */
package kiosk

import app.library.model.LibrarySection.BookModel
import app.content.LicenseType
import app.content2.ContentModel
import app.models.ResponseModel
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EbookDetailsLoader(
    private val ebookType: LicenseType,
    private val ebookId: String,
    private val viewModel: KioskViewModel,
    private val onResult: (ContentModel) -> Unit
) {
    suspend fun load() {
        withContext(Dispatchers.Main) { LoadingStartAction(viewModel).run() }

        // Stays a fresh empty response when the type is not RENT or the HTTP call is unsuccessful;
        // a caught error only sets its message.
        var result = ResponseModel<BookModel>()
        try {
            if (ebookType == LicenseType.RENT) {
                val response = AppUtils.createApiService().getKioskContentDetail(ebookId, "ebook")
                if (response.isSuccessful) {
                    result = response.body()!!
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            // Runs in finally so loading is turned off even after an exception.
            withContext(Dispatchers.Main) { ResultDispatchAction(viewModel, onResult, result).run() }
        }
    }

    private class LoadingStartAction(private val viewModel: KioskViewModel) {
        fun run() {
            viewModel.loading.value = true
        }
    }

    private class ResultDispatchAction(
        private val viewModel: KioskViewModel,
        private val onResult: (ContentModel) -> Unit,
        private val result: ResponseModel<BookModel>
    ) {
        fun run() {
            viewModel.loading.value = false
            // Passes only on a status of exactly true; null data or a null toModel() result skips
            // onResult.
            if (result.status == true) {
                result.data?.toModel()?.let(onResult)
            }
        }
    }

}
