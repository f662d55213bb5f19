/*
 * Requests a change-password OTP and posts the parsed response to detailState.
 */
package app.settings

import com.google.gson.Gson
import app.progress.createApi
import api.response.OtpChangePasswordResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

suspend fun requestChangePasswordOtpCoroutine(viewModel: SettingsViewModel) {
  var otpModel = OtpChangePasswordResponseModel()
  try {
    val response: Response<OtpChangePasswordResponseModel> = createApi().requestPasswordOtp()
    if (response.isSuccessful) {
      otpModel = response.body()!!
    } else {
      // An error body is parsed into the same model, so its fields still reach observers.
      response.errorBody()?.run {
        otpModel = Gson().fromJson(this.string(), OtpChangePasswordResponseModel::class.java)
      }
    }
  } catch (throwable: Throwable) {
    throwable.printStackTrace()
  } finally {
    // Runs on every path; after an exception, detailState gets an empty default model.
    withContext(Dispatchers.Main) {
      viewModel.detailState.value = otpModel
      viewModel.loading.value = false
    }
  }
}
