/*
 * Builds HomeViewModel with the application and a title, which a no-argument factory cannot
 * supply.
 */
package app.home

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HomeViewModelFactory(private val application: Application, private val title: String) : ViewModelProvider.Factory
{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for HomeViewModel or any of its supertypes; any other requested class
        // throws below.
        if (modelClass.isAssignableFrom(HomeViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HomeViewModel(application, title) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
