/*
 * Builds AllBooksViewModel for a ViewModelProvider and throws IllegalArgumentException for any
 * other requested class.
 */
package app.books.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AllBooksViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself.
        if (modelClass.isAssignableFrom(AllBooksViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return AllBooksViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
