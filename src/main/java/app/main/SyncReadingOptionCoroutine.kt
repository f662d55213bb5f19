package app.main

import app.api.ApiClient
import com.telvatix.elibrary.android.room.AppDatabase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.response.SyncReadingResponse

class SyncReadingOptionCoroutine(
    private val userId: String,
    private val deviceId: String,
    private val bookId: String,
    private val onComplete: ((SyncReadingResponse) -> Unit)?,
    private val viewModel: MainViewModel
) {

    /**
     * Performs the network call and then invokes the callback on the main thread.
     */
    suspend fun run() {

        // Default handed to the callback when the call throws before any assignment, or when a
        // failed call has no error body.
        var syncResponse = SyncReadingResponse()

        try {

            val result =
                ApiClient.licenseApi().syncReadingOption(userId, deviceId, bookId)

            if (result.isSuccessful) {

                // A null body throws here; the catch below then fills in the message on the
                // default response.
                syncResponse = result.body()!!

            } else {

                val errorBody = result.errorBody()

                if (errorBody != null) {

                    val gson = Gson()

                    // Error bodies are parsed into the same type, so the server's code and message
                    // still reach the callback. A body Gson cannot parse throws, and the catch
                    // handles it.
                    syncResponse =
                        gson.fromJson(
                            errorBody.charStream(),
                            SyncReadingResponse::class.java
                        )
                }
            }

        } catch (th: Throwable) {

            th.printStackTrace()

            // The message is set on whichever response was assigned last. A failure before any
            // assignment leaves the default response carrying it.
            syncResponse.message = th.message

        } finally {

            // Runs from finally, so the completion action runs after success and after any caught
            // failure. It runs on Main.
            withContext(Dispatchers.Main) {
                val action =
                    SyncCompleteAction(
                        onComplete = onComplete,
                        syncResponse = syncResponse,
                        viewModel = viewModel,
                        userId = userId
                    )
                action.run()

            }
        }

    }

    /**
     * Handles the completion of the sync operation.
     *
     * It invokes the optional [onComplete] callback with the final response and, when the
     * response carries the code "905", deletes the license for [userId] from the database.
     *
     * @property onComplete An optional callback to be invoked with the final [SyncReadingResponse].
     * @property syncResponse The final response object from the sync operation.
     * @property viewModel The [MainViewModel] instance whose database is used.
     * @property userId The ID passed to the database when the license is deleted.
     */
    private class SyncCompleteAction(
        private val onComplete: ((SyncReadingResponse) -> Unit)?,
        private val syncResponse: SyncReadingResponse,
        private val viewModel: MainViewModel,
        private val userId: String
    ) {
        /**
         * Executes the actions after the sync operation is complete.
         */
        fun run() {
            // The callback always runs before any license deletion.
            onComplete?.invoke(syncResponse)

            // The code is compared as a string, so only the exact text "905" triggers the
            // deletion.
            if (syncResponse.errorCode == "905") {
                AppDatabase.deleteLicense(userId)
            }
        }
    }
}
