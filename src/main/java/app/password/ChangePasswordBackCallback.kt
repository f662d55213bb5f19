package app.password

import androidx.activity.OnBackPressedCallback

/**
 * Back press callback for ChangePasswordActivity that consumes system back button events
 * without doing anything, so the back button does not leave the screen.
 *
 * This callback is always enabled (true).
 */
class ChangePasswordBackCallback : OnBackPressedCallback(true) {
    /**
     * An empty body still consumes the event, so no default back handling runs.
     */
    override fun handleOnBackPressed() {
    }
}
