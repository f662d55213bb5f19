package app.password

import app.api.ApiClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ChangePasswordResponseModel
import app.progress.createApi
import app.request.ChangePasswordRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the Change Password screen. It handles the business logic for changing a user's password.
 * It exposes LiveData objects that the View (Activity/Fragment) can observe to update the UI and react to changes.
 */
class ChangePasswordViewModel : ViewModel() {

    /**
     * LiveData to indicate the loading state of the password change operation.
     * `true` when the operation is in progress, `false` otherwise.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * LiveData holding the password entered by the user; it is sent with the change password request.
     */
    val password = MutableLiveData<String>()

    /**
     * LiveData to hold the result of the password change operation.
     * It can contain success information or error details.
     */
    val result = MutableLiveData<ChangePasswordResponseModel>()

    init {
        // Gives observers a defined false before any request runs.
        loading.value = false
    }

    /**
     * Initiates the password change process.
     * This function launches a coroutine to perform the network request asynchronously.
     *
     * @param currentPassword The user's current password.
     * @param newPassword The new password the user wants to set.
     * @param confirmPassword A confirmation of the new password.
     * @param isSignInUpdatePassword A boolean flag that determines which API to call.
     * If `true`, it uses the sign-in flow API; otherwise, it uses the standard user update API.
     */
    fun changePassword(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String,
        isSignInUpdatePassword: Boolean
    ) {
        viewModelScope.launch {
            // This default model is published when the call throws, so observers always receive a
            // result.
            var response = ChangePasswordResponseModel(status = false)

            try {
                val verification = ChangePasswordRequestBody.Verification(
                    currentPassword,
                    newPassword,
                    confirmPassword
                )

                // password.value comes from the text watcher and is null if the field never
                // changed.
                val requestBody = ChangePasswordRequestBody(
                    password.value,
                    verification
                )

                // The sign-in flow sends the same body to changePasswordOtp. Otherwise
                // updatePassword is called.
                val responseData = if (isSignInUpdatePassword) {
                    ApiClient.signinApi().changePasswordOtp(requestBody)
                } else {
                    createApi().updatePassword(requestBody)
                }

                if (responseData.isSuccessful) {
                    response = responseData.body()!!
                } else {
                    // Only the HTTP status is recorded, for example 401 becomes "401". The error
                    // body is not read.
                    response.errorCode = responseData.raw().code.toString()
                }
            } catch (e: Throwable) {
                // Errors are ignored; the default response is published below.
            }

            // Reached after success, failure or a caught exception. Result is set before loading
            // is cleared.
            withContext(Dispatchers.Main) {
                result.value = response
                loading.value = false
            }
        }
    }
}
