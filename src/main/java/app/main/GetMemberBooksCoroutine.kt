/*
 * Fetches a member's licenses and publishes the result to purchaseState on the main thread. A
 * success body or a parsed error body becomes a ReadingSession. Loading is switched off in
 * finally, so it clears even when the request throws. Only a true status saves the reading goal
 * and books.
 */
package app.main

import app.api.ApiClient
import app.belnotra.persistMemberBooks
import app.files.SessionUtils
import app.util.MessageUtils
import api.response.ReadingSession
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.getMemberBooks(memberId: String) {
    withContext(Dispatchers.Main) { loading.value = true }
    // A default instance gives finally something to publish if the call throws before assignment.
    var response = ReadingSession()
    try {
        val result = ApiClient.licenseApi().getLicenses(memberId)
        // Error bodies use the same model, so a server message still reaches the UI.
        if (result.isSuccessful) response = result.body()!! else result.errorBody()?.let { response = Gson().fromJson(it.charStream(), ReadingSession::class.java) }
    } catch (e: Throwable) {
        e.printStackTrace()
        response.message = e.message
    } finally {
        // Clear the message when the check flags it
        if (MessageUtils.isEmpty(response.message)) response.message = null

        withContext(Dispatchers.Main) {
            loading.value = false
            purchaseState.value = response
            if (response.status == true) {
                response.data?.readingGoal?.toInt()?.let { SessionUtils.prefs.edit().putInt("pref_reading_goal", it).apply() }
                repository.persistMemberBooks(response.data?.books)
            }
        }
    }
}
