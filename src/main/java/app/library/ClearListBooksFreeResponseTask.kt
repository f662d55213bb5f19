package app.library

class ClearListBooksFreeResponseTask (
    private val viewModel: LibraryViewModel
) {
    /**
     * Null tells observers there is no free-books response.
     */
    fun run() {
        viewModel.listBooksFreeResponse.value = null
    }
}
