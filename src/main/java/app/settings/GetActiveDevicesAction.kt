/*
 * Fetches the device list through createApi().getDevices(). Whatever happens, it posts a result to
 * the view model's actionResult on the main dispatcher and sets loading to false.
 */
package app.settings

import api.response.ActiveDevicesResponseModel
import app.progress.createApi
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetActiveDevicesAction(private val viewModel: SettingsViewModel) {
  suspend fun run() {
    // Starts as an empty model, so the finally block still has something to post when the call
    // throws.
    var result = ActiveDevicesResponseModel()
    try {
      val response = createApi().getDevices()
      if (response.isSuccessful) {
        result = response.body()!!
      } else {
        response.errorBody()?.let {
          result = Gson().fromJson(it.string(), ActiveDevicesResponseModel::class.java)
        }
      }
    } catch (ex: Throwable) {
      ex.printStackTrace()
    } finally {
      withContext(Dispatchers.Main) {
        viewModel.actionResult.value = result
        viewModel.loading.value = false
      }
    }
  }
}
