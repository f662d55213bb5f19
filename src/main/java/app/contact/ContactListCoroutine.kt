/*
 * Fetches the contact list from the API and publishes the outcome to the view model. The result is
 * one of three things: a successful body, a parsed error body, or an empty default model carrying
 * a localized failure message. The finally block posts that result on the main thread and clears
 * the loading flag.
 */
package app.contact

import api.response.ContactResponseModel
import app.files.SessionUtils
import com.google.gson.Gson
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.UnknownHostException

class ContactListCoroutine(
    private val viewModel: ContactViewModel
) {

    suspend fun run() {

        // Starts as an empty model so that a result is still posted when no branch below assigns
        // it, such as an unsuccessful reply without an error body.
        var responseVal = ContactResponseModel()

        try {

            val response = app.progress.createApi()
                .getContactList()

            if (response.isSuccessful) {

                responseVal = response.body()!!

            } else if (response.errorBody() != null) {

                val gson = Gson()

                responseVal =
                    gson.fromJson(
                        response.errorBody()?.string(),
                        ContactResponseModel::class.java
                    )
            }

        } catch (e: Throwable) {

            e.printStackTrace()

            val context = SessionUtils.getAppContext()

            responseVal.message =
                when (e) {
                    is UnknownHostException ->
                        context.getString(
                            R.string.warning_network_connection
                        )

                    else ->
                        context.getString(
                            R.string.failed_to_get_contact
                        )
                }
        } finally {
            withContext(Dispatchers.Main) {
                viewModel.logoutResult.value = responseVal
                viewModel.loading.value = false
            }
        }
    }
}
