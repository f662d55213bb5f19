/*
 * Lets a ViewModelProvider build ClientSubcategoryViewModel through its no-argument constructor;
 * any requested class that is neither it nor a supertype of it gets IllegalArgumentException.
 */
package app.library.subcategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SubcategoryViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ClientSubcategoryViewModel::class.java)) {
            return ClientSubcategoryViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
