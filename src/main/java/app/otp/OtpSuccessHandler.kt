/*
 * Applies a successful OTP request response to OtpActivity. It copies the reference code, expiry
 * and otp into the activity, replaces the stored OTP entry for this prefix with the new data, and
 * persists the phone number, reference and expiry. It then restarts the countdown and resets the
 * six input fields. A false status shows the server message, and a null response throws at res!!.
 */
package app.otp

import api.response.OtpChangePasswordResponseModel
import api.response.OtpRegisterResponseModel
import app.files.SessionUtils
import app.media.showKeyboard
import app.media.showToast
import com.telvatix.elibrary.android.features.otp.OtpActivity

internal class OtpSuccessHandler(
    private val activity: OtpActivity
) : Function1<OtpRegisterResponseModel?, Unit> {

    override fun invoke(res: OtpRegisterResponseModel?) {
        val model = res!!
        val a = activity
        if (model.status == true) {

            val data = model.data
            if (data != null) {
                // Rewrites userID as its string form; a null value becomes the text "null" through
                // toString().
                data.userID = data.userID.toString()
                a.referenceCode = data.referenceCode.toString()
                // expireDate!! throws if the server omits the expiry.
                a.otpExpiryTime = data.expireDate!!
                a.extraInfo = data.otp.toString()
                // Tags the data with the activity's prefix so the filter below replaces the
                // matching entry.
                data.prefix = a.prefix
            }

            val otpResponses: MutableList<OtpChangePasswordResponseModel.OtpResponseModel?> =
                SessionUtils.loadOtpResponses() ?: arrayListOf()

            val iterator = otpResponses.iterator()
            while (iterator.hasNext()) {
                val response = iterator.next()
                if (response?.prefix == a.prefix) iterator.remove()
            }

            // Reloads the stored list, drops entries whose prefix equals the new data's prefix,
            // then appends the data, so each prefix keeps one entry; stored prefixes [x, y] with
            // new prefix x become [y, new].
            val filteredList = SessionUtils.loadOtpResponses().orEmpty().filter { it?.prefix != data?.prefix }
            val updatedList = filteredList.toMutableList().apply { add(data) }

            SessionUtils.saveOtpResponse(ArrayList(updatedList))
            SessionUtils.putStringPref("pref_phone_number", a.phoneNumber.toString())
            SessionUtils.setOtpReference(a.referenceCode)
            SessionUtils.setOtpExpiredTime(a.otpExpiryTime)
            SessionUtils.pendingMessage = a.extraInfo
            a.startCountdown()

            // Clean UI
            val b = a.binding
            val otpInputs = listOf(b.editOtpField0, b.editOtpField1, b.editOtpField2, b.editOtpField3, b.editOtpField4, b.editOtpField5)
            // Empties all six fields, then puts focus and the cursor at position 0 of the first
            // field and opens the keyboard.
            b.editOtpField0.apply {
                otpInputs.forEach { it.text?.clear() }
                requestFocus()
                setSelection(0)
                a.showKeyboard(this)
            }

        } else model.message?.let {
            a.showToast(
                msg = it
            )
        }
    }
}
