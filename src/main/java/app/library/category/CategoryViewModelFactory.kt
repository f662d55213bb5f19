/*
 * Returns a new argument-free CategoryViewModel for whatever class ViewModelProvider asks it to
 * create.
 */
package app.library.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CategoryViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CategoryViewModel() as T
}
