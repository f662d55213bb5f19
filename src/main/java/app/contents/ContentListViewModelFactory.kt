/*
 * Builds ContentListViewModel for a ViewModelProvider and throws IllegalArgumentException for any
 * other requested class.
 */
package app.contents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ContentListViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(ContentListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ContentListViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
