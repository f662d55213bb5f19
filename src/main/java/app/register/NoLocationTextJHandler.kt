/*
 * Passes edited surname text to the activity's register view model, trimmed of surrounding
 * whitespace first.
 */
package app.register

import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity

/** Forward surname text to ViewModel */
class NoLocationTextJHandler(
    private val activity: RegisterNoLocationActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.registerVm.setSurname(text.trim().toString())
    }

}
