/*
 * Fetches the reading goal preset from the statistics API and publishes it through the given
 * StatisticsViewModel's readingGoalLiveData. The loading flag is set before the request and
 * cleared in finally. run must be called from a coroutine, and it switches to the main dispatcher
 * for every LiveData write. A response object is published on success, on an error body and on a
 * thrown exception.
 */
package app.statistics

import app.api.ApiClient
import api.response.ReadingGoalPresetResponse
import com.google.gson.Gson
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.Checks as ResponseCodes

class ReadingGoalPresetTask(private val viewModel: StatisticsViewModel, private val forceReloadList: Boolean) {

    suspend fun run() {
        // The spinner turns on only for a forced reload, so a background refresh stays silent.
        withContext(Dispatchers.Main) { viewModel.loading.value = forceReloadList }
        val result = ObjectRef<ReadingGoalPresetResponse>()
        // The empty default gives finally something to publish if the request throws before any
        // assignment.
        result.element = ReadingGoalPresetResponse()

        try {
            val response = ApiClient.statisticsApi().getReadingGoal()
            when {
                response.isSuccessful -> result.element = (response.body())!!
                else -> {
                    if (response.errorBody() != null) {
                        // If Gson yields null for the error body, the current default response is
                        // kept.
                        result.element = Gson().fromJson(response.errorBody()!!.charStream(), ReadingGoalPresetResponse::class.java) ?: result.element
                    }
                }
            }

        } catch (t: Throwable) {
            t.printStackTrace()
            result.element.message = t.message
        } finally {
            // Some error codes must not show a message to the user
            if (ResponseCodes.shouldClearMessage(result.element.errorCode)) {
                result.element.message = null
            }
            withContext(Dispatchers.Main) {
                viewModel.loading.value = false
                // isSync records whether this result came from a forced reload.
                result.element.isSync = forceReloadList
                viewModel.readingGoalLiveData.value = result.element
            }
        }
    }
}
