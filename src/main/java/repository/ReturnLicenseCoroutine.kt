/*
 * Asks the license API to return a license and maps the HTTP outcome to a StatusResponse, parsing
 * error bodies with Gson. Removal through the repository runs in finally, so the same check is
 * made after a success, an error reply or an exception.
 */
package repository

import app.api.ApiClient
import app.content.LicenseType
import app.models.StatusResponse
import app.request.ReturnLicenseRequestBody
import com.google.gson.Gson

suspend fun returnLicense(
    licenseType: LicenseType,
    licenseId: String,
    repo: LicenseRepository
): StatusResponse {
    var statusResponse = StatusResponse()
    try {
        val requestBody = ReturnLicenseRequestBody(licenseType.value)
        val response = ApiClient.licenseApi().returnLicense(licenseId, requestBody)
        if (response.isSuccessful) {
            // A null body makes this throw, and the catch below records the exception's message.
            statusResponse = response.body()!!
        } else {
            val errorBody = response.errorBody()
            if (errorBody != null) {
                statusResponse = Gson().fromJson(
                    errorBody.charStream(),
                    StatusResponse::class.java
                )
            }
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        statusResponse.message = t.message
    } finally {
        // "905" is treated like a successful return: the local license is dropped
        if (statusResponse.status == true || statusResponse.errorCode == "905") {
            repo.removeLicense(licenseId)
        }
    }
    return statusResponse
}
