/*
 * Passes edited staff ID text to the activity's register view model, trimmed of surrounding
 * whitespace first.
 */
package app.register

import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity

/** Forward staff ID text to ViewModel */
class NoLocationTextIHandler(
    private val activity: RegisterNoLocationActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.registerVm.setStaffId(text.trim().toString())
    }

}
