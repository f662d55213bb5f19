/*
 * Creates PodcastDetailsViewModel for ViewModelProvider; the requested class must be that view
 * model or a supertype of it, otherwise IllegalArgumentException is thrown.
 */
package app.library.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PodcastDetailsViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PodcastDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PodcastDetailsViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
