/*
 * Serves ViewModels only through the extras-taking create; the one-argument create always throws.
 * The two-argument create runs each initializer whose modelClass equals the requested class.
 */
package app.viewmodel.init

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializerFactory(vararg initializers: ViewModelInitializer<*>) :
    ViewModelProvider.Factory {

    private val initializers: Array<out ViewModelInitializer<*>> = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to " +
                    "be passed into `create` method."
        )
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // The fold keeps the last match, so if two initializers share a class, both run and the
        // second result wins. With no match, requireNotNull throws.
        val viewModel = initializers.fold(null as ViewModel?) { viewModel, initializer ->
            if (initializer.modelClass == modelClass) {
                val t: ViewModel? = initializer.initializer.invoke(extras)
                t
            } else {
                viewModel
            }
        }
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }

}
