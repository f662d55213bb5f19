/*
 * Handles an add-member result. Full success tells the sheet the member was added. A success
 * without data success swaps the client list for a staff ID form and later focuses its input.
 * Every non-null result is then cleared from the view model.
 */
package app.clientlist

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.response.AddMemberClientStoreResponse

class ClientListResultHandler2(
    private val bottomSheet: ClientListBottomSheet,
    private val viewModel: ClientListViewModel2
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as AddMemberClientStoreResponse?)?.let {
            if (it.status == true && it.data?.success == true) {
                bottomSheet.onMemberAdded()
            } else if (it.status == true) {
                // Captured now, so the submit listener keeps this client even if the selection
                // changes later.
                val clientItem = bottomSheet.selectedClient
                bottomSheet._binding!!.apply {
                    layoutClientList.visibility = View.GONE
                    txtTitle.visibility = View.GONE
                    edtContact.visibility = View.GONE
                    clientListHeader.visibility = View.GONE
                    staffIdTitle.visibility = View.VISIBLE
                    staffIdMessage.visibility = View.VISIBLE
                    staffIdInputLayout.visibility = View.VISIBLE
                    staffIdSubmit.visibility = View.VISIBLE
                    // Inside apply, this is the binding, and it is handed to the listener together
                    // with the sheet.
                    staffIdSubmit.setOnClickListener(
                        StaffIdSubmitListener(
                            this,
                            bottomSheet,
                            clientItem
                        )
                    )
                }
                // Launched off the main thread because DelayedLibraryFocus waits 700 ms before it
                // switches to Main to touch views.
                CoroutineScope(Dispatchers.IO).launch {
                    DelayedLibraryFocus.run(bottomSheet)
                }
            }
            // The result is cleared once handled, so the same response is not handled again.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                ClearSelectedAddMemberCoroutine(viewModel).run()
            }
        }
    }
}
