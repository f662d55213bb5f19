/*
 * Fetches a kiosk ebook's details and hands the mapped domain book to onResult, setting
 * viewModel.loading on the main thread around the request.
 */
package kiosk

import app.content.LicenseType
import app.content2.ContentModel
import app.library.model.LibrarySectionStringIdModel
import app.models.ResponseModel
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EbookDetailsTask(
    private val mode: LicenseType,
    private val ebookId: String,
    private val viewModel: KioskViewModel,
    private val onResult: (ContentModel) -> Unit,
) {
    suspend fun run() {
        withContext(Dispatchers.Main) { viewModel.loading.value = true }
        var result: ResponseModel<LibrarySectionStringIdModel.BookModel> = ResponseModel()
        try {
            // Only PRIVATE mode sends a request; any other mode keeps the default result.
            if (mode == LicenseType.PRIVATE) {
                val response = AppUtils.createApiService()
                    .getPrivateKioskContentDetail(ebookId, "ebook")
                if (response.isSuccessful) {
                    result = response.body()!!
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            // The finally block runs on success and on failure, so loading is always reset.
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
                // Status must be exactly true; a null status counts as failure and onResult is not
                // called.
                if (result.status == true) {
                    result.data?.toDomainBook()?.let(onResult)
                }
            }
        }
    }
}
