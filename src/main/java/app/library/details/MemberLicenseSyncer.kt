/*
 * Syncs member licenses with the server. The repository's license info is sent as encoded JSON.
 * When the reply has a true status, its licenses are persisted and its expired entries are deleted
 * from the database.
 */
package app.library.details

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.GetNewContentResponseModel
import app.belnotra.deleteMemberBooks
import app.belnotra.persistMemberBooks
import app.media.StringUtils
import com.google.gson.Gson

class MemberLicenseSyncer(private val viewModel: BookDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is ignored, so this form can be passed where a suspend function of a
        // scope is expected.
        invoke()
    }


    suspend operator fun invoke() {

        var response = GetNewContentResponseModel()

        try {

            val licenseInfo = viewModel.repository.createLicenseInfo()
            val json = licenseInfo?.let {
                StringUtils.encode(Gson().toJson(it))
            }

            val remote = ApiClient.licenseApi()
                .getNewestLicenses(json)

            if (remote.isSuccessful) {

                response = remote.body()!!

            } else {

                val errorBody = remote.errorBody()
                if (errorBody != null) {
                    val g = Gson()
                    // A failed call's error body is parsed into the same model, so its status and
                    // message are read the same way as a success.
                    response = g.fromJson(errorBody.charStream(), GetNewContentResponseModel::class.java)
                }
            }

        } catch (e: Throwable) {

            e.printStackTrace()
            response.message = e.message

        } finally {

            // This runs after success, error or exception. Only a status of true triggers
            // persistence, whether it comes from a parsed body or from the initial model.
            if (response.status == true) {

                viewModel.repository.persistMemberBooks(response.data?.licenses)
                viewModel.database.deleteMemberBooks(response.data?.expired)
            }
        }

    }
}
