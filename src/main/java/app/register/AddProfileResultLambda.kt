package app.register

import app.model.MemberDataModel
import app.session.SessionPrefs
import app.media.showToast
import com.telvatix.elibrary.android.features.register.AddProfileActivity

class AddProfileResultLambda(val activity: AddProfileActivity) : (ResponseModel?) -> kotlin.Unit {
    override fun invoke(result: ResponseModel?) {
        val isSuccess = result?.success == true
        if (isSuccess) {
            val remembered = SessionPrefs.getUserNames()
            val usernames = SessionPrefs.getUserNames()
            // The first profile's userName is used; missing data or profiles gives null, and an
            // empty profile list throws.
            val currentName = (result?.data as MemberDataModel?)?.profiles?.get(0)?.userName
            // The name is appended only when it is not already remembered.
            if (!remembered.contains(currentName)) {
                val newName = (result?.data as MemberDataModel?)?.profiles?.get(0)?.userName
                usernames.add(newName)
            }
            SessionPrefs.saveUserNames(usernames)
            // The main screen is started before this activity finishes.
            restartToMain(activity, null)
            activity.finish()
        } else if (result != null) {
            // A failed result without a message shows no toast.
            val message: String = result.message ?: return
            activity.showToast(message)
        }
    }
}
