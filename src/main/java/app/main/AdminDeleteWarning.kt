/*
 * Shows a toast saying the admin cannot be deleted, but only when the session belongs to an admin.
 * The response passed in is never read.
 */
package app.main

import app.media.showToast
import app.models.ResponseModel
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity

class AdminDeleteWarning(
    private val activity: MainActivity
) : (ResponseModel<*>?) -> Unit {
    override fun invoke(response: ResponseModel<*>?) {
        if (SessionPrefs.isAdmin()) activity.showToast(null, R.string.AddLibrary_CannotDeleteAdmin, 1)
    }
}
