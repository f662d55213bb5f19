/*
 * Passes edited name text to the activity's register view model, trimmed of leading and trailing
 * whitespace.
 */
package app.register

import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity

/** Forward name text to ViewModel */
class NoLocationTextGHandler(
    private val activity: RegisterNoLocationActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.registerVm.setName(text.trim().toString())
    }

}
