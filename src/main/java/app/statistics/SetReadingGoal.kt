/*
 * Posts a reading goal to the statistics API, setting loading on the main thread before the
 * request, then clearing it and publishing the resulting StatusResponse to statisticsLiveData.
 */
package app.statistics

import app.api.ApiClient
import app.models.StatusResponse
import app.request.SetReadingGoalRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticsViewModel.setReadingGoal(goal : Int){
    withContext(Dispatchers.Main){
        loading.value = true
    }
    var result = StatusResponse()
    try {
        var m = ApiClient.statisticsApi().postReadingGoal(SetReadingGoalRequestBody(readingGoal = goal))
        if(m.isSuccessful){
            result = m.body()!!
        }else{
            m.errorBody()?.let {
                // A failed response's error body is parsed as a StatusResponse; with no error
                // body, or if the call throws, the default result is published, carrying the
                // exception message when one was thrown.
                result = Gson().fromJson(it.charStream(),StatusResponse::class.java)
            }
        }


    }catch (e : Throwable){
        e.printStackTrace()
        result.message = e.message
    }finally {
        withContext(Dispatchers.Main){
            loading.value = false
            statisticsLiveData.value = result
        }
    }


}
