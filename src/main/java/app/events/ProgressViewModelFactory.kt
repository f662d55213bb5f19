/*
 * Factory that builds ProgressViewModel with no constructor arguments.
 */
package app.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProgressViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that ProgressViewModel can't be assigned to throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(ProgressViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProgressViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
