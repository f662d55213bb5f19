/*
 * Trims the edited name text and passes it to setName on the activity's register view model.
 */
package app.register

import com.telvatix.elibrary.android.features.register.RegisterActivity

/** Forward text change to ViewModel */
class RegisterTextGHandler(
    private val activity: RegisterActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.registerVm.setName(text.trim().toString())
    }

}
