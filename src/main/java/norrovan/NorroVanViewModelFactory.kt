package norrovan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NorroVanViewModelFactory() : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts NorroVanViewModel or any supertype of it. Any other class throws.
        if (modelClass.isAssignableFrom(NorroVanViewModel::class.java)) {
            return NorroVanViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
