/*
 * Builds a SettingsViewModel with the given title for a ViewModelProvider.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SettingsViewModelFactory(val title:String="") : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // If any other class is requested, create throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(SettingsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SettingsViewModel(title) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
