/*
 * Builds BannerViewModel through its no-argument constructor for ViewModelProvider and rejects any
 * other requested class.
 */
package app.banner2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BannerViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which still receives
        // a BannerViewModel.
        if (modelClass.isAssignableFrom(BannerViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return BannerViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
