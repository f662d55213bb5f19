/*
 * Clears HomeViewModel's bookDetail to null; it must be called from a coroutine.
 */
package app.home

class ClearDownloadStateAction(
    private val viewModel: HomeViewModel
) {

    suspend operator fun invoke() {
        viewModel.bookDetail.value = null
    }
}
