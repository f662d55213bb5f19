/*
 * Supplies ViewModelProvider with new OtpViewModel instances and rejects every other class.
 */
package app.otp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OtpViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype, such as ViewModel itself.
        if (modelClass.isAssignableFrom(OtpViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return OtpViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
