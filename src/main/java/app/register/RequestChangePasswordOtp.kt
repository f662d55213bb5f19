/*
 * Suspend function object that requests a password-change OTP and hands the parsed response,
 * whether success or error body, to the view model on the main thread.
 */
package app.register

import api.response.OtpChangePasswordResponseModel
import app.progress.createApi
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RequestChangePasswordOtp(
    private val viewModel: RegisterViewModel,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Starts as an empty model so the view model still receives a value when the call throws
        // or there is no error body.
        var result = OtpChangePasswordResponseModel()
        try {
            val api = createApi()
            val response = api.requestPasswordOtp()
            if (response.isSuccessful) {
                result = response.body()!!
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    val error: OtpChangePasswordResponseModel =
                        Gson().fromJson(errorBody.string(), OtpChangePasswordResponseModel::class.java)
                    result = error
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Runs in finally, so navigation is posted and profileAdded reset on every path,
            // including after a caught exception; both writes switch to the main dispatcher first.
            withContext(Dispatchers.Main) {
                viewModel.navigation.value = result
                viewModel.profileAdded.value = false
            }
        }
    }
}
