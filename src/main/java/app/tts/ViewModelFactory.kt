/*
 * Builds TextToSpeechViewModel for ViewModelProvider; the overload taking extras ignores them and
 * delegates to the plain create.
 */
package app.tts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for TextToSpeechViewModel or any supertype requested; every other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(TextToSpeechViewModel::class.java)) {
            return TextToSpeechViewModel() as T
        }
        throw( IllegalArgumentException("Unknown ViewModel class"))
    }
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

}
