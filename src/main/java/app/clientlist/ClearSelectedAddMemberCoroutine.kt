/*
 * Resets the add-store result to null, clearing any earlier response.
 */
package app.clientlist

class ClearSelectedAddMemberCoroutine(
    private val viewModel: ClientListViewModel2
) {
    fun run() {
        viewModel.addStoreResult.value = null
    }
}
