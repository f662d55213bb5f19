/*
 * Reacts to a picked client. It records the selection on the sheet, then either asks for
 * confirmation before adding an unlinked library or refreshes the sheet straight away. It then
 * clears the pick from the view model.
 */
package app.clientlist

import app.belnotra.ForwardingCallback
import app.listeners.showTwoButtonDialog
import com.telvatix.elibrary.android.R
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import api.response.ClientListResponse

class LibrarySelectionHandler(
    private val bottomSheet: ClientListBottomSheet,
    private val viewModel: ClientListViewModel2
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as ClientListResponse.Client?)?.let { client ->
            bottomSheet.selectedClient = client
            // Only an explicit false asks first, and a linked value of true or null refreshes at
            // once.
            if (client.linked == false) {
                (bottomSheet.requireActivity() as? AppCompatActivity)?.let {
                    val clientName = client.name.toString()
                    val callback =
                        AddLibraryAction(bottomSheet, client)
                    showTwoButtonDialog(
                        context = it,
                        title = it.getString(R.string.ChooseLibrary_DialogTitle),
                        message = it.getString(R.string.ChooseLibrary_DialogLibrary, clientName),
                        positive = it.getString(R.string.dialog_add),
                        negative = it.getString(R.string.dialog_cancel),
                        onPositive = ForwardingCallback(callback)
                    )
                }
            } else {
                bottomSheet.refreshClient(client, null)
            }
            // Clearing runs even while the dialog is open, because the dialog's action holds its
            // own reference to the client.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                ClearSelectedClientForRegisterCoroutine(viewModel).run()
            }
        }
    }
}
