/*
 * Process-wide holder of the current toast, its callback and whether it is showing.
 */
package app.device

import android.widget.Toast

object ToastState {
    var currentToast: Toast? = null
    var currentCallback: Toast.Callback? = null
    var isShown: Boolean = false
}
