/*
 * Dialog action that, when invoked, refreshes the bottom sheet with the stored client and null as
 * the second argument.
 */
package app.clientlist

import api.response.ClientListResponse

class AddLibraryAction(
    private val bottomSheet: ClientListBottomSheet,
    private val clientItem: ClientListResponse.Client
) : (() -> Unit) {
    override fun invoke() {
        bottomSheet.refreshClient(clientItem, null)
    }
}
