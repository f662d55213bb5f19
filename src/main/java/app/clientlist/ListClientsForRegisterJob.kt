/*
 * Loads private and then public libraries near the given coordinates and publishes a single
 * ClientListState to the view model. It raises the loading flag before the requests and lowers it
 * after them. Each returned client is stamped with the request coordinates. The state counts as
 * successful if either request reported a true status.
 */
package app.clientlist

import app.api.ApiClient
import app.files.SessionUtils
import api.response.ClientListResponse
import app.onboarding2.OnboardingViewModel
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ListClientsForRegisterJob {
    suspend fun run(
        latitude: Double?,
        longitude: Double?,
        viewModel: ClientListViewModel
    ) {
        withContext(Dispatchers.Main) { viewModel.loading.value = true }

        var resultPrivate = ClientListResponse()
        var resultPublic = ClientListResponse()
        // If the private request throws, the public one is never sent, and both results keep their
        // defaults apart from the message.
        try {
            resultPrivate = fetchClients(latitude, longitude, "private")
            resultPublic = fetchClients(latitude, longitude, "public")
        } catch (t: Throwable) {
            t.printStackTrace()
            // Both results get the exception's message, including a private result that was
            // already fetched when only the public call threw.
            resultPrivate.message = t.message
            resultPublic.message = t.message
        } finally {
            // Results are published on the main thread even when the requests failed.
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
                resultPrivate.data?.clients?.forEach { client ->
                    client?.latitude = latitude
                    client?.longitude = longitude
                }
                resultPublic.data?.clients?.forEach { client ->
                    client?.latitude = latitude
                    client?.longitude = longitude
                }

                if (resultPrivate.status == true || resultPublic.status == true) {
                    val listPrivate =
                        resultPrivate.data?.clients?.filterNotNull()
                            ?.takeIf { it.isNotEmpty() }
                    val listPublic =
                        resultPublic.data?.clients?.filterNotNull()
                            ?.takeIf { it.isNotEmpty() }
                    viewModel.clientsResult.value =
                        OnboardingViewModel.ClientListState(listPrivate, listPublic, status = true)
                } else {
                    // The private message is used only when the private status is explicitly
                    // false. For example, a null private status and a false public status give the
                    // public message.
                    val message =
                        if (resultPrivate.status == false) resultPrivate.message else resultPublic.message
                    viewModel.clientsResult.value =
                        OnboardingViewModel.ClientListState(
                            message = message,
                            status = false
                        )
                }
            }
        }
    }

    private suspend fun fetchClients(
        latitude: Double?,
        longitude: Double?,
        type: String
    ): ClientListResponse {
        var retval: ClientListResponse
        val response = ApiClient.signinApi().getNewClients(
            latitude,
            longitude,
            memberId = SessionUtils.getUserToken(),
            libraryType = type
        )
        retval = if (response.isSuccessful()) {
            response.body()!!
        } else {
            // A failed response is read from its error body as JSON. A missing body, or a parse
            // that yields null, falls back to an empty response.
            response.errorBody()?.let {
                Gson().fromJson(
                    it.charStream(),
                    ClientListResponse::class.java
                )
            } ?: ClientListResponse()
        }
        return retval
    }
}
