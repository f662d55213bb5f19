/*
 * Factory that builds a SetContentsViewModel with no arguments for that class or any supertype of
 * it, and throws for every other class.
 */
package app.setcontents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class SetContentsViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(SetContentsViewModel::class.java)) {
            SetContentsViewModel() as T
        } else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
