/*
 * Builds SponsorViewModel for a ViewModelProvider and rejects any other requested class.
 */
package app.sponsor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SponsorViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SponsorViewModel::class.java)) {
            // The unchecked cast holds because isAssignableFrom has confirmed that T accepts a
            // SponsorViewModel.
            return SponsorViewModel() as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
