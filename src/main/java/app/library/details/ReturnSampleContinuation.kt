package app.library.details

import app.network.ApiProvider
import app.request.ReturnLicenseRequestBody

/**
 * License returns are requested with type "Sample". Any failure is printed and never passed to the
 * caller.
 */
private suspend fun ContentDetailsViewModel.returnSample(contentId: String) {
    runCatching {
        repository.licenseDao.findByContentId(contentId).onEach { license ->
            ApiProvider.getLicenseApi().returnLicense(
                licenseId = license.licenseId,
                requestBody = ReturnLicenseRequestBody("Sample")
            )
        }
    }.onFailure {
        it.printStackTrace()
    }
}
