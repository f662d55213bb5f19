package app.main

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A factory for creating [MainViewModel] instances with the [Application] passed in.
 *
 * @param application The application instance.
 */
class MainViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    /**
     * Creates a new instance of the [MainViewModel].
     *
     * @throws IllegalArgumentException if a [MainViewModel] cannot be assigned to `modelClass`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of MainViewModel. Any unrelated class falls
        // through to the exception.
        if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            return MainViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
