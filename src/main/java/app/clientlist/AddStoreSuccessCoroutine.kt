/*
 * Raises the loading flag before the add-store request is sent.
 */
package app.clientlist

class AddStoreSuccessCoroutine(private val viewModel: ClientListViewModel2) {
    fun run() {
        viewModel.isLoading.value = true
    }
}
