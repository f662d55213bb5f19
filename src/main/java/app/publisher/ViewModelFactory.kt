/*
 * Supplies PublisherBooksViewModel to a ViewModelProvider.
 */
package app.publisher

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel itself gets a
        // PublisherBooksViewModel; any other class throws.
        if (modelClass.isAssignableFrom(PublisherBooksViewModel::class.java)) {
            return PublisherBooksViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
