/*
 * Builds a ContactViewModel for a ViewModelProvider when the requested class accepts it, and
 * throws IllegalArgumentException for any other class.
 */
package app.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ContactViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ContactViewModel::class.java)) {
            return ContactViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
