/*
 * Factory that creates a VideoDetailsViewModel for any class assignable from it, and throws
 * IllegalArgumentException for every other class.
 */
package app.library.details

class ViewModelFactory : androidx.lifecycle.ViewModelProvider.Factory {

    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(VideoDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return VideoDetailsViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
