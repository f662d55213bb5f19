/*
 * Attaches the sent location, tagged with the register flag and url, to the OTP response, then
 * clears loading and publishes the response.
 */
package app.clientlist

import api.response.OtpRegisterResponseModel
import app.request.OtpRegisterRequestBody

class RequestOtpResultCoroutine(
    private val location: OtpRegisterRequestBody.Location2?,
    private val forRegister: Boolean,
    private val url: String,
    private val response: OtpRegisterResponseModel,
    private val viewModel: ClientListViewModel2
) {
    fun run() {
        // When both coordinates are zero, location is null, and response.location becomes null.
        location?.isRequireStaffId = forRegister
        location?.companyPrefix = url
        response.location = location

        viewModel.isLoading.value = false
        viewModel.otpResponse.value = response
    }
}
