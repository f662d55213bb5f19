/*
 * Runnable meant to be posted after a delay. It focuses the password field first and then opens
 * the keyboard on it, so the keyboard targets the focused field. Any throwable is printed and
 * swallowed, so it never reaches the thread that runs it.
 */
package tasks

import app.belnotra.toggleKeyboard
import com.telvatix.elibrary.android.features.register.RegisterActivity

/**
 * The register form's delayed focus: the password field takes focus with the keyboard shown.
 */
class DelayedFocusRunnable(private val kind: Int, private val activity: RegisterActivity) : Runnable {
    override fun run() {
        try {
            activity.binding.editPassword.requestFocus()
            activity.toggleKeyboard(activity.binding.editPassword)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
