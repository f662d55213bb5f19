/*
 * Clears HomeViewModel's returnedLicenseId to null; it must be called from a coroutine.
 */
package app.home

class ClearLicenseReturnedAction(
    private val viewModel: HomeViewModel
) {

    suspend operator fun invoke() {
        viewModel.returnedLicenseId.value = null
    }
}
