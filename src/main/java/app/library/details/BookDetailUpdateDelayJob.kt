/*
 * After a successful license add for a non-sample title, waits 300 milliseconds and then asks the
 * view model to reload that book's details.
 */
package app.library.details

import api.response.AddLicenseResponse
import app.content.LicenseType
import kotlinx.coroutines.delay

suspend fun bookDetailUpdateDelayJob(
    bookDetails: AddLicenseResponse,
    contentType: LicenseType,
    viewModel: BookDetailsViewModel,
    bookId: String
) {
    if (bookDetails.status == true) {
        if (contentType != LicenseType.SAMPLE) {
            delay(300)
            viewModel.getBookDetails(bookId)
        }
    }
}
