/*
 * Sends the repository's license info, serialized and encoded, to the newest-licenses endpoint and
 * publishes the reply to licenseState. Error bodies and exception messages both land in the same
 * model, so something is always published. On a true status, new licenses are persisted and
 * expired ones deleted.
 */
package app.main

import app.api.ApiClient
import app.belnotra.deleteMemberBooks
import app.belnotra.persistMemberBooks
import app.media.StringUtils
import api.response.GetNewContentResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.getNewContent() {
    var response = GetNewContentResponseModel()
    try {
        val evaluatedKey = repository.createLicenseInfo()
        // Without license info, null is sent instead.
        val encryptBooks = if (evaluatedKey != null) {
            StringUtils.encode(Gson().toJson(evaluatedKey))
        } else null
        val result = ApiClient.licenseApi().getNewestLicenses(encryptBooks)
        if (result.isSuccessful) response = result.body()!! else result.errorBody()?.let { response = Gson().fromJson(it.charStream(), GetNewContentResponseModel::class.java) }
    } catch (e: Throwable) {
        e.printStackTrace()
        response.message = e.message
    } finally {
        withContext(Dispatchers.Main) {
            licenseState.value = response
        }
        // This runs after the Main block returns, on the caller's dispatcher.
        if (response.status == true) {
            repository.persistMemberBooks(response.data?.licenses)
            database.deleteMemberBooks(response.data?.expired)
        }
    }
}
