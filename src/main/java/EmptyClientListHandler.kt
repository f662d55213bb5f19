/*
 * Logs a warning under the SingleSignOn tag and changes no state, so calling it more than once is
 * harmless.
 */
import android.util.Log

/**
 * Called when the SSO screen opens with no library to choose from: the list stays empty and the
 * member can only go back.
 */
object EmptyClientListHandler {
    fun onEmptyList() {
        Log.w("SingleSignOn", "-> no SSO library to list")
    }
}
