/*
 * Fetches the total reading time from the statistics API and publishes it to the view model's
 * lastSyncTime on the main thread. It publishes 0 when the call fails, throws or carries no total.
 * On a failed response whose error code is handled, the optional onDone callback runs on the main
 * thread before the value is published.
 */
package app.home

import app.api.ApiClient
import app.media.StringUtils
import app.models.StatusResponse
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StatisticTimeLoader(
    onDone: (() -> Unit)?,
    viewModel: HomeViewModel
){

    val time = Ref.LongRef()

    try {
        ApiClient.statisticsApi().getStatistics().run {
            if (isSuccessful){
                body()?.data?.run {
                    totalTimeSecond?.let { time.element = it.toLong() }
                }
            } else {
                errorBody()?.let { errorBody ->
                    val errorData: StatusResponse =
                        Gson().fromJson<StatusResponse>(errorBody.charStream(), StatusResponse::class.java)
                    val errorCode = errorData.errorCode
                    if (errorCode != null && StringUtils.isHandledErrorCode(errorCode)) {
                        withContext(Dispatchers.Main) {
                            onDone?.invoke()
                        }
                    }
                }
            }
        }
    } catch (t: Throwable){
        t.printStackTrace()
    }
    finally {
        // This also runs after an exception, so lastSyncTime is set even when the fetch throws.
        withContext(Dispatchers.Main){
            viewModel.lastSyncTime.value = time.element
        }

    }
}
