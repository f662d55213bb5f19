/*
 * Builds VideoListViewModel for a ViewModelProvider; any other requested class fails with
 * IllegalArgumentException.
 */
package app.video.subcategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoListViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself.
        if (modelClass.isAssignableFrom(VideoListViewModel::class.java))
            @Suppress("UNCHECKED_CAST")
            return VideoListViewModel() as T

        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
