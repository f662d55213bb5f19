/*
 * Supplies ContentDetailsViewModel to a ViewModelProvider. Any other requested class throws.
 */
package app.library.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ContentDetailsViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes such as ViewModel itself also pass this check.
        if (modelClass.isAssignableFrom(ContentDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ContentDetailsViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
