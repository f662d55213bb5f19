/*
 * Fetches a client's public homepage, then on the main thread copies its banners and home entries
 * into the view model's lists and calls onDone. Any thrown error yields an empty response, so
 * onDone still runs.
 */
package app.register

import app.api.ApiClient
import api.response.CustomHomeResponse
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PublicHomeLoader(
    private val clientCode: String,
    private val onDone: () -> Unit,
    private val viewModel: RegisterViewModel,
) {

    suspend fun load() {
        val homeData = try {
            val response = ApiClient.publicApi().getHomepage(clientCode)
            when {
                response.isSuccessful -> response.body() as CustomHomeResponse
                // An unsuccessful reply with an error body is still parsed as homepage data and
                // can fill the lists.
                response.errorBody() != null -> Gson().fromJson(response.errorBody()!!.charStream(), CustomHomeResponse::class.java)
                else -> CustomHomeResponse()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            CustomHomeResponse()
        }

        withContext(Dispatchers.Main) {
            homeData.data?.let { data ->
                val banners = data.banners
                // clientList is set even when banners is null, which clears it, while staffList
                // keeps its old value when home is null.
                viewModel.clientList.value = banners?.let { ArrayList(it) }

                val staff = data.home
                staff?.let { viewModel.staffList.value = ArrayList(it) }
            }
            onDone()
        }
    }
}
