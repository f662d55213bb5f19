/*
 * Holds the LiveData observed by the statistics screens. getReadingStat launches in viewModelScope
 * on the IO dispatcher, so the request stops when the ViewModel is cleared. It switches to the
 * main dispatcher for each LiveData write, because setting value is only allowed on the main
 * thread. readingGoalLiveData and loading are also written by ReadingGoalPresetTask, so both
 * requests share one loading flag.
 */
package app.statistics

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ReadingGoalPresetResponse
import api.response.ReadingStatResponse
import app.models.StatusResponse
import com.google.gson.Gson
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatisticsViewModel : ViewModel() {


    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val readingStatLiveData = MutableLiveData<ReadingStatResponse>()
    val readingGoalLiveData = MutableLiveData<ReadingGoalPresetResponse>()
    val statisticsLiveData = MutableLiveData<StatusResponse>()

    init {
        // Starting at false means observers see a not-loading state before any request runs.
        loading.value = false
    }

    fun getReadingStat(licenseId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { loading.value = true }

            val result = ObjectRef<ReadingStatResponse>()
            // Preset to an empty response so the finally block always publishes a non-null value,
            // even when the call throws.
            result.element = ReadingStatResponse()

            try {
                val response = ApiClient.statisticsApi().getReadingStat(licenseId)
                when {
                    response.isSuccessful -> result.element = (response.body())!!
                    else -> {
                        if (response.errorBody() != null) {
                            // If the error body parses to null, a fresh empty response is used
                            // instead.
                            result.element = Gson().fromJson(response.errorBody()!!.charStream(), ReadingStatResponse::class.java) ?: ReadingStatResponse()
                        }
                    }
                }

            } catch (t: Throwable) {
                t.printStackTrace()
                // The exception message reaches observers through the response's message field.
                result.element.message = t.message
            } finally {
                withContext(Dispatchers.Main) {
                    loading.value = false
                    // The requested licenseId is attached to every published result, failures
                    // included.
                    result.element.licenseId = licenseId
                    readingStatLiveData.value = result.element
                }
            }
        }
    }

}
