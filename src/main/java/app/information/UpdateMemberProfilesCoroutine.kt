/*
 * Sends the updated name, surname and staff id to the profile-update endpoint and publishes the
 * result to the view model's errors value. Loading is set on the main thread before the call and
 * cleared in finally alongside the result, so the flag is reset on every outcome.
 * UpdateMemberProfilesCoroutine wraps the same call as a function object, so an instance can be
 * passed where a suspend function of a CoroutineScope is expected.
 */
package app.information

import kotlinx.coroutines.CoroutineScope
import api.response.UpdateMemberInformationResponseModel
import app.progress.createApi
import app.request.UpdateMemberInformationRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateMemberProfilesCoroutine(
    name: String?,
    surname: String?,
    staffId : String?,
    viewModel: EpubViewModel
) {
    withContext(Dispatchers.Main) {
        viewModel.loading.value = true
    }
    // Stays empty when there is no error body; on an exception it only gains the message.
    var response = UpdateMemberInformationResponseModel()
    try {
        val memberInformation= UpdateMemberInformationRequestBody(
            name = name,
            surname = surname,
            staffID = staffId,
        )
        val responseMessage = createApi().updateProfiles(memberInformation)
        if (responseMessage.isSuccessful) {
            response = responseMessage.body()!!
        } else {
            responseMessage.errorBody()?.let {
                response = Gson().fromJson(it.charStream(), UpdateMemberInformationResponseModel::class.java)
            }
        }
    } catch (throwable: Throwable) {
        throwable.printStackTrace()
        response.message = throwable.message
    } finally {
        withContext(Dispatchers.Main) {
            viewModel.loading.value = false
            viewModel.errors.value = response
        }
    }
}

/** [updateMemberProfilesCoroutine] as a coroutine body. */
class UpdateMemberProfilesCoroutine(private val name: String?, private val surname: String?, private val staffId: String?, private val viewModel: EpubViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the update runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        updateMemberProfilesCoroutine(name, surname, staffId, viewModel)
    }
}
