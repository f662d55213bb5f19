package app.library.details

import androidx.lifecycle.viewModelScope
import app.files.SessionUtils
import app.network.ApiProvider
import app.request.ReturnLicenseRequestBody
import com.telvatix.elibrary.android.room.AppDatabase

class SampleBookReturner(
    private val viewModel: BookDetailsViewModel,
    private val bookId: String
) {

    /**
     * Licenses are returned one after another, in the order the database gives them.
     */
    suspend operator fun invoke() {

        try {

            // The first failure ends the loop, so later licenses stay unreturned, and the error is
            // only printed.
            AppDatabase.getInstance(SessionUtils.appContext, viewModel.viewModelScope).licenseDao()
                .getLicensesByBookId(bookId).forEach { license ->

                    // return the license
                    ApiProvider.licenseApi()
                        .returnLicense(
                            license.licenseId,
                            body = ReturnLicenseRequestBody("Sample")
                        )
                }

        } catch (e: Throwable) {

            e.printStackTrace()

        }
    }
}
