/*
 * Creates VideoSubcategoryViewModel for a ViewModelProvider. The check also accepts its
 * supertypes, such as ViewModel itself, and any other class throws IllegalArgumentException.
 */
package app.video.subcategory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoSubcategoryViewModelFactory: ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(VideoSubcategoryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return VideoSubcategoryViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
