/*
 * Handles the add-profile response. On success the first client's name joins the saved user names,
 * and the app restarts to the main screen and closes this activity. On failure the server message
 * is shown as a toast.
 */
package app.register

import app.model.MemberDataModel
import app.models.ResponseModel
import app.belnotra.restartToMain
import app.session.SessionPrefs
import app.media.showToast
import com.telvatix.elibrary.android.features.register.AddProfileActivity

class AddProfileResultLambda(val activity: AddProfileActivity) : (ResponseModel<MemberDataModel>?) -> kotlin.Unit {
    override fun invoke(result: ResponseModel<MemberDataModel>?) {
        val isSuccess = result?.status == true
        if (isSuccess) {
            val remembered = SessionPrefs.getUserNames()
            val usernames = SessionPrefs.getUserNames()
            // The first profile's userName is used; missing data, profiles or an empty profile
            // list gives null.
            val currentName = (result?.data as MemberDataModel?)?.clients?.firstOrNull()?.name
            // A name already in the list is not added again, but the list is saved either way, and
            // a null name is appended when null is absent.
            if (!remembered.contains(currentName)) {
                val newName = (result?.data as MemberDataModel?)?.clients?.firstOrNull()?.name
                usernames.add(newName)
            }
            SessionPrefs.saveUserNames(usernames)
            activity.restartToMain(null)
            activity.finish()
        } else if (result != null) {
            // A failed result without a message, or a null result, shows nothing.
            val message: String = result.message ?: return
            activity.showToast(message)
        }
    }
}
