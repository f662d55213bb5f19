/*
 * Creates EpubViewModel instances for a ViewModelProvider; asking for any other class makes create
 * throw.
 */
package app.information

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EpubViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EpubViewModel::class.java)) {
            // The unchecked cast holds because the check above confirms that EpubViewModel is a
            // subtype of the requested class.
            return EpubViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
