/*
 * Fetches the user's licence history and, on a successful status, publishes its books as BookModel
 * items to the view model's bookings on the main thread. It can be passed wherever a suspend
 * (CoroutineScope) -> Unit block is expected; it calls load and ignores the scope.
 */
package app.library.details

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import api.response.ListHistoryResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookHistoryLoader(private val viewModel: BookDetailsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        load()
    }

    suspend fun load() {
        var result = ListHistoryResponse()
        try {
            val client = ApiClient.licenseApi().getLicenseHistories()

            if (client.isSuccessful) {
                result = client.body()!!
            } else {
                client.errorBody()?.let {
                    // A failed HTTP reply is parsed into the same response type, so its status and
                    // message come from the error body.
                    result = Gson().fromJson(it.charStream(), ListHistoryResponse::class.java)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.message = e.message
        } finally {
            if (result.status == true) {
                withContext(Dispatchers.Main) {
                    result.data?.books?.let { books ->
                        val items = books.toMutableList()
                        // Bookings is only replaced when status is true, and mapNotNull drops null
                        // book entries.
                        viewModel.bookings.value =
                            items.mapNotNull { it?.toBookModel() }.toMutableList()
                    }
                }
            }
        }
    }

}
