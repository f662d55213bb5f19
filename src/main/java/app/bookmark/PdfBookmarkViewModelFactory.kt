/*
 * Builds PdfBookmarkViewModel for a ViewModelProvider, supplying the application and book id that
 * its constructor needs.
 */
package app.bookmark

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for creating PdfBookmarkViewModel with (Application, bookId) constructor params.
 */
class PdfBookmarkViewModelFactory(private val application: Application, private val bookId: String) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class is rejected with IllegalArgumentException; the cast to T follows from
        // the isAssignableFrom check.
        return if (modelClass.isAssignableFrom(PdfBookmarkViewModel::class.java)) {
            PdfBookmarkViewModel(application, bookId) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
