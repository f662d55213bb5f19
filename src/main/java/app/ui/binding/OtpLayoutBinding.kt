/*
 * Bundles the OTP screen's views under a FrameLayout root and exposes each one as a plain Java
 * field through @JvmField, so Java callers read the fields directly rather than through getters.
 * The six digit inputs are separate EditTexts, numbered 0 to 5 in their names.
 */
package app.ui.binding

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding that its callers build with named arguments, so it is a Kotlin class. */
class OtpLayoutBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val btnDone: Button,
    @JvmField val editOtpField0: EditText,
    @JvmField val editOtpField1: EditText,
    @JvmField val editOtpField2: EditText,
    @JvmField val editOtpField3: EditText,
    @JvmField val editOtpField4: EditText,
    @JvmField val editOtpField5: EditText,
    @JvmField val imgAppLogo: ImageView,
    @JvmField val progressLoading: ProgressBar,
    @JvmField val txtOtpExpireDate: TextView,
    @JvmField val txtReferenceCodeLabel: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
