/*
 * Clears HomeViewModel's loading state to null; the body never actually suspends.
 */
package app.home

class ClearDeleteFileStateAction(
    private val viewModel: HomeViewModel
) {

    suspend operator fun invoke() {
        viewModel.loading.value = null
    }
}
