/*
 * Builds KioskViewModel instances for a ViewModelProvider; a requested class that is neither
 * KioskViewModel nor one of its supertypes is rejected.
 */
package kiosk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class KioskViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(KioskViewModel::class.java))
            throw IllegalArgumentException("Unknown ViewModel class")
        return KioskViewModel() as T
    }
}
