/*
 * Passes password text to the activity's register view model untrimmed, so spaces typed at either
 * end are kept.
 */
package app.register

import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity

/** Forward password text to ViewModel */
class NoLocationTextHHandler(
    private val activity: RegisterNoLocationActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.registerVm.setPassword(text)
    }

}
