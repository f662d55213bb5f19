/*
 * Supplies SubcategoryViewModel instances to ViewModelProvider; a request for any class it cannot
 * satisfy throws IllegalArgumentException.
 */
package app.subcategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SubcategoryViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts SubcategoryViewModel or any supertype of it.
        if (modelClass.isAssignableFrom(SubcategoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SubcategoryViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
