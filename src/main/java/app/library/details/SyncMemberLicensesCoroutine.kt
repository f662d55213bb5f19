/*
 * Sends the repository's license info to the license API and receives the newest member licenses.
 * When the response reports success, it saves the returned licenses and deletes the expired member
 * books.
 */
package app.library.details

import app.api.ApiClient
import com.google.gson.Gson
import app.belnotra.deleteMemberBooks
import app.belnotra.persistMemberBooks
import api.response.GetNewContentResponseModel
import app.media.StringUtils

suspend fun syncMemberLicenses(viewModel: ContentDetailsViewModel) {
    var response = GetNewContentResponseModel()
    try {
        val licenseInfo = viewModel.repository.createLicenseInfo()
        val jsonData =
            licenseInfo?.let { StringUtils.encode(Gson().toJson(it)) }
        val result = ApiClient.licenseApi().getNewestLicenses(jsonData)
        if (result.isSuccessful) {
            response = result.body()!!
        } else {
            // An error body still carries a response model
            result.errorBody()?.let {
                // An error body is parsed into the same model, so its status still decides whether
                // anything is saved.
                response = Gson().fromJson(it.charStream(), GetNewContentResponseModel::class.java)
            }
        }
    } catch(throwable: Throwable) {
        throwable.printStackTrace()
        // After an exception the response keeps its initial values, plus the message.
        response.message = throwable.message
    } finally {
        // This step runs after success, after failure and after caught exceptions alike. Saving
        // happens only when status is true.
        if (response.status == true) {
            viewModel.repository.persistMemberBooks(response.data?.licenses)
            viewModel.database.deleteMemberBooks(response.data?.expired)
        }
    }
}
