/*
 * Builds ClientListViewModel and rejects any other requested class.
 */
package app.clientlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ClientListViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check also matches supertypes, so a request for ViewModel itself gets a
        // ClientListViewModel, while anything else throws.
        if (modelClass.isAssignableFrom(ClientListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ClientListViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
