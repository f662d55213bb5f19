/*
 * Returns every stored licence that licenseDao.listByName finds for the content id, calling
 * returnLicense with a "Sample" body for each. The first exception stops the loop and is only
 * printed.
 */
package app.library.details

import app.api.ApiClient
import app.request.ReturnLicenseRequestBody

internal suspend fun ContentDetailsViewModel.returnSample(contentId: String) {
    runCatching {
        repository.licenseDao.listByName(contentId).onEach { license ->
            ApiClient.licenseApi().returnLicense(
                licenseId = license.licenseId,
                requestBody = ReturnLicenseRequestBody("Sample")
            )
        }
    }.onFailure {
        it.printStackTrace()
    }
}
