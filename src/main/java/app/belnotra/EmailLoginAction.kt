/*
 * Adapts a SendOtpAction to a plain () -> Unit by forwarding each invoke call.
 */
package app.belnotra

import com.telvatix.elibrary.android.information.InformationEmailLoginActivity.SendOtpAction

class EmailLoginAction (private val callback: SendOtpAction): () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
