/*
 * Builds an EpubBookmarkViewModel with the given application and content id, because that view
 * model needs constructor arguments. Any requested class not assignable from it is rejected with
 * IllegalArgumentException.
 */
package app.reader.bookmark

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EpubBookmarkViewModelFactory(
    private val application: Application, private val contentId: String
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(EpubBookmarkViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST") return EpubBookmarkViewModel(
                application = application, contentId = contentId
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
