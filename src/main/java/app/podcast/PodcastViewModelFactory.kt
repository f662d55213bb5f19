/*
 * Builds view models for a ViewModelProvider: only PodcastSubcategoryViewModel, or a supertype of
 * it, is created, through its no-argument constructor; any other class throws.
 */
package app.podcast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PodcastViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PodcastSubcategoryViewModel::class.java))
        {
            @Suppress("UNCHECKED_CAST")
            return PodcastSubcategoryViewModel() as T
        }

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
