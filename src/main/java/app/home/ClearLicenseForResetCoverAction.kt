/*
 * Clears HomeViewModel's statusMessage to null; it must be called from a coroutine.
 */
package app.home

class ClearLicenseForResetCoverAction(
    private val viewModel: HomeViewModel
) {

    suspend operator fun invoke() {
        viewModel.statusMessage.value = null
    }
}
