/*
 * Runs on the main thread after the add-store call. It saves any returned token as the session,
 * clears loading, then publishes the response.
 */
package app.clientlist

import api.response.AddMemberClientStoreResponse
import app.model.SessionPrefsWriter

class AddStoreResultCoroutine(private val result: AddMemberClientStoreResponse, private val viewModel: ClientListViewModel2) {
    fun run() {
        // A null data or a null token skips the session save.
        val member = result.data?.token
        if (member != null) {
            SessionPrefsWriter.saveSession(member)
        }
        viewModel.isLoading.value = false
        viewModel.addStoreResult.value = result
    }
}
