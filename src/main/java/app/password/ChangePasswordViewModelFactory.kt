package app.password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for creating instances of [ChangePasswordViewModel].
 * This factory is used by ViewModelProvider to instantiate the view model.
 */
class ChangePasswordViewModelFactory : ViewModelProvider.Factory {
    /**
     * Creates a new instance of the given `ViewModel` class.
     *
     * @param modelClass The class of the ViewModel to create an instance of.
     * @return A new instance of the specified ViewModel class.
     * @throws IllegalArgumentException if the requested class is not `ChangePasswordViewModel`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The unchecked cast holds because this check proves T is ChangePasswordViewModel or one
        // of its supertypes.
        if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
            return ChangePasswordViewModel() as T
        }
        // Any other class fails here, including unrelated ViewModel subclasses.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
