/*
 * Raises the loading flag before the OTP request is sent.
 */
package app.clientlist

class RequestOtpSuccessCoroutine(private val viewModel: ClientListViewModel2) {
    fun run() {
        viewModel.isLoading.value = true
    }
}
