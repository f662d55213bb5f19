/*
 * Supplies LibraryViewModel instances to a ViewModelProvider and rejects every other requested
 * class.
 */
package app.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LibraryViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches supertypes such as ViewModel, which a LibraryViewModel satisfies.
        if (modelClass.isAssignableFrom(LibraryViewModel::class.java)) {
            return LibraryViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
