package app.main

import app.media.requestPermissions
import app.util.text.splitPermissions
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Triggers the platform's runtime permission request flow using the cached request code and
 * permissions.
 */
internal class ShowStatusToast(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The permission string comes from a cached lazy and is split into the list the request
        // expects.
        activity.requestPermissions(
            splitPermissions(activity.permissionLazy.value),
            activity.requestCodeLazy.value,
        )
    }
}
