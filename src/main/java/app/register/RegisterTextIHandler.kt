package app.register

import com.telvatix.elibrary.android.features.register.RegisterActivity

/** Forward staff id text change to ViewModel */
class RegisterTextIHandler(
    private val activity: RegisterActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        // The staff id is trimmed at both ends before it reaches the ViewModel.
        activity.registerVm.setStaffId(text.trim().toString())
    }

}
