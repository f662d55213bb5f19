/*
 * Creates ClientListViewModel2 for any requested class that it can be assigned to. Any other class
 * fails with an IllegalArgumentException.
 */
package app.clientlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ClientListViewModelFactory2 : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ClientListViewModel2::class.java)) {
            // The check above makes this cast hold.
            @Suppress("UNCHECKED_CAST")
            return ClientListViewModel2() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
