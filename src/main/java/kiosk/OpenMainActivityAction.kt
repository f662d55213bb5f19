/*
 * Leaves the kiosk screen for MainActivity and discards the current task, so the back button
 * cannot return to the kiosk.
 */
package kiosk

import android.content.Intent
import com.telvatix.elibrary.android.features.kiosk.KioskActivity
import com.telvatix.elibrary.android.features.main.MainActivity

class OpenMainActivityAction(private val activity: KioskActivity) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(activity, MainActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }
}
