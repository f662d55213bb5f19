/*
 * Sends the add-store request for a member and hands the resulting response to the view model on
 * the main thread. The loading flag is raised first, and the API call then runs on the caller's
 * dispatcher. The result is either a success body, a parsed error body, or an empty response
 * carrying the exception message, and it is delivered from the finally block.
 */
package app.clientlist

import app.api.ApiClient
import app.request.AddMemberClientStoreBody
import api.response.AddMemberClientStoreResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ClientListAddStoreCoroutine(
    private val token: String,
    private val storeName: String?,
    private val storeAddress: String,
    private val latitude: Double,
    private val longitude: Double,
    private val viewModel: ClientListViewModel2
) {

    suspend fun run() {

        withContext(Dispatchers.Main) {
            AddStoreSuccessCoroutine(viewModel).run()
        }

        var body: AddMemberClientStoreResponse = AddMemberClientStoreResponse()

        try {
            val response: Response<AddMemberClientStoreResponse> =
                ApiClient.publicApi().registerAddStore(
                    token,
                    AddMemberClientStoreBody(
                        staffId = storeName,
                        memberUID = storeAddress,
                        latitude = latitude,
                        longitude = longitude
                    )
                )
            if (response.isSuccessful()) {
                body = response.body()!!
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    body = errorBody.let {
                        Gson().fromJson(
                            it.charStream(),
                            AddMemberClientStoreResponse::class.java
                        )
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // If the call or the parse throws, the last assigned body is kept (normally the empty
            // default) and the message is added to it.
            body.message = throwable.message
        } finally {
            withContext(Dispatchers.Main) {
                AddStoreResultCoroutine(body, viewModel).run()
            }
        }
    }
}
