/*
 * Keeps ToastState in step with a toast's lifecycle: marks it shown, then clears all three fields
 * once hidden.
 */
package app.device

import android.widget.Toast

class ToastCallback : Toast.Callback() {

    override fun onToastShown() {
        ToastState.isShown = true
    }

    override fun onToastHidden() {
        ToastState.isShown = false
        ToastState.currentToast = null
        ToastState.currentCallback = null
    }
}
