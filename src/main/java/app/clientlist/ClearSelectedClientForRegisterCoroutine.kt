/*
 * Clears the selected registration client by setting it to null.
 */
package app.clientlist

class ClearSelectedClientForRegisterCoroutine(
    private val viewModel: ClientListViewModel2
) {
    fun run() {
        viewModel.selectedClient.value = null
    }
}
