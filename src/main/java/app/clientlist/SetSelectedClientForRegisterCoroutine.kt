/*
 * Publishes the given client as the one selected for registration, replacing any earlier
 * selection.
 */
package app.clientlist

import api.response.ClientListResponse

class SetSelectedClientForRegisterCoroutine(
    private val viewModel: ClientListViewModel2,
    private val selectedClient: ClientListResponse.Client
) {
    fun run() {
        viewModel.selectedClient.value = selectedClient
    }
}
