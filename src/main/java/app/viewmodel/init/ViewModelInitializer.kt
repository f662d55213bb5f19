package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
    val modelClass: Class<T>
) {
    /**
     * Builds a new modelClass instance through its no-argument constructor; the extras are unused.
     */
    val initializer: CreationExtras.() -> T = { ViewModelProvider.NewInstanceFactory().create(modelClass) }
}
