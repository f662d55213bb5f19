/*
 * Builds PodcastListViewModel for a ViewModelProvider and throws IllegalArgumentException for any
 * other requested class.
 */
package app.podcast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class PodcastListViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(PodcastListViewModel::class.java)) {
            return PodcastListViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
