/*
 * ViewModel factory that returns a new StatisticsViewModel when the requested class is
 * StatisticsViewModel or one of its supertypes, and throws for any other class.
 */
package app.statistics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StatisticsViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        if (modelClass.isAssignableFrom(StatisticsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StatisticsViewModel() as T
        } else {
            throw IllegalAccessException("Unknown ViewModel class")
        }
    }
}
