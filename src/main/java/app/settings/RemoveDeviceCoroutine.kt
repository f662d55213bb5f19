/*
 * Asks the server to remove a device and publishes the outcome through the view model's LiveData.
 */
package app.settings

import com.google.gson.Gson
import app.progress.createApi
import app.models.StatusResponse
import app.request.RemoveDeviceRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun removeDeviceCoroutine(viewModel: SettingsViewModel, deviceId:String, currentDeviceId: String?) {
  // Runs before the request; messageText keeps currentDeviceId so it can be used once the result
  // arrives.
  withContext(Dispatchers.Main) {
    viewModel.loading.value = true
    viewModel.messageText.value = currentDeviceId
  }
  var status: StatusResponse = StatusResponse()
  try {
    val response: Response<StatusResponse> =
      createApi().removeDevice(RemoveDeviceRequestBody(deviceToken = deviceId))
    if (response.isSuccessful) {
      status = response.body()!!
    } else {
      response.errorBody()?.run {
        status = Gson().fromJson(this.string(), StatusResponse::class.java)
      }
    }
  } catch (throwable: Throwable) {
    throwable.printStackTrace()
    status.message = throwable.message
  } finally {
    // Runs on every path, so loading is cleared and messageState is set; a thrown error yields a
    // default StatusResponse that carries only the exception message.
    withContext(Dispatchers.Main) {
      viewModel.messageState.value = status
      viewModel.loading.value = false
    }
  }
}
