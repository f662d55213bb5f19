package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.f0_2
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
    val modelClass: Class<T>
) {
    /**
     * The cast is unchecked, so nothing verifies here that the lambda really produces T.
     */
    @Suppress("UNCHECKED_CAST")
    val initializer: CreationExtras.() -> T = f0_2.d.q as CreationExtras.() -> T
}
