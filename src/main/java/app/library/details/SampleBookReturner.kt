/*
 * Returns each license that the database's license DAO lists under the given book id, sending the
 * reason "Sample" with each return.
 */
package app.library.details

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import androidx.lifecycle.viewModelScope
import app.files.SessionUtils
import app.request.ReturnLicenseRequestBody
import com.telvatix.elibrary.android.room.AppDatabase

class SampleBookReturner(
    private val viewModel: BookDetailsViewModel,
    private val bookId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is ignored; the work runs in the no-argument invoke.
        invoke()
    }


    suspend operator fun invoke() {

        // One try covers the whole loop, so a thrown error stops any returns still pending and is
        // only printed.
        try {

            AppDatabase.instanceProvider.getInstance(SessionUtils.getAppContext(), viewModel.viewModelScope).licenseDao()
                .listByName(bookId).forEach { license ->

                    // return the license
                    ApiClient.licenseApi()
                        .returnLicense(
                            license.licenseId,
                            requestBody = ReturnLicenseRequestBody("Sample")
                        )
                }

        } catch (e: Throwable) {

            e.printStackTrace()

        }
    }
}
