/*
 * Routes OtpActivity to the next registration screen after an OTP status response. On success it
 * resets the stored prefix, OTP reference and expiry before picking a route. A non-empty QR code
 * opens RegisterActivity through the activity's locationLauncher. Otherwise a new account opens
 * RegisterNoLocationActivity and any other case opens AddProfileActivity with the returned
 * profile. A false status shows the server message, and a null response is ignored.
 */
package app.otp

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import app.files.SessionUtils
import api.response.StatusResponseOTPModel
import app.media.showToast
import app.request.OtpRegisterRequestBody
import com.telvatix.elibrary.android.features.otp.OtpActivity
import com.telvatix.elibrary.android.features.register.AddProfileActivity
import com.telvatix.elibrary.android.features.register.RegisterActivity
import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity

internal class RegistrationRouteHandler(
    private val activity: OtpActivity
) : Function1<StatusResponseOTPModel?, Unit> {
    override fun invoke(p: StatusResponseOTPModel?) {
        p ?: return
        val a = activity
        if (p.status == true) {
            val data = p.data
            // Clears the stored OTP state before any route starts, so the saved reference and
            // expiry stop describing this completed OTP.
            clearSession()
            // The QR route takes precedence, so when qrCodeData is set the isNewAccount flag is
            // never checked; a missing location falls back to false for staff ID and 0.0 for both
            // coordinates.
            if (!a.qrCodeData.isNullOrEmpty()) {
                openRegisterActivity(
                    email = a.phoneNumber,
                    qrToken = a.qrCodeData!!,
                    requireStaffId = a.location?.isRequireStaffId ?: false,
                    qrLatitude = a.location?.latitude ?: 0.0,
                    qrLongitude = a.location?.longitude ?: 0.0,
                    launcher = a.locationLauncher
                )
            } else if (data?.isNewAccount == true) {
                // isNewAccount must be exactly true; null data or a null flag falls through to
                // AddProfileActivity with a possibly null profile.
                openRegisterNoLocationActivity(
                    email = a.phoneNumber,
                    otp = a.otpCode,
                    prefix = a.prefix,
                    location = a.location
                )
            } else {
                openAddProfileActivity(
                    email = a.phoneNumber,
                    otp = a.otpCode,
                    prefix = a.prefix,
                    location = a.location,
                    profile = data
                )
            }
            // The OTP screen closes after a non-QR success branch has started the next screen;
            // on the QR path it stays open to receive the registration result.
            if (a.qrCodeData.isNullOrEmpty()) a.finish()
        } else p.message?.let { message ->
            a.showToast(
                msg = message
            )
        }
    }

    private fun clearSession() {
        // Stores the four-character string "null" rather than removing the key.
        SessionUtils.putStringPref("pref_prefix", "null")
        SessionUtils.setOtpReference(null)
        SessionUtils.setOtpExpiredTime(0L)
    }

    /**
     * Starts the screen with startActivity, so no result comes back to OtpActivity, which finishes
     * right afterwards.
     */
    private fun openRegisterNoLocationActivity(
        email: String?,
        otp: String?,
        prefix: String?,
        location: OtpRegisterRequestBody.Location2?
    ) {
        val intent = Intent(activity, RegisterNoLocationActivity::class.java)
        val bundle = Bundle().apply {
            putParcelable("register-activity-key-location", location)
            putString("register-activity-key-prefix", prefix)
            putString("register-activity-key-email", email)
            putString("register-activity-key-otp", otp)
        }
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Passes the profile parcel alongside location, prefix, email and otp; these data-* keys must
     * match what AddProfileActivity reads and differ from the register-activity-key names.
     */
    private fun openAddProfileActivity(
        email: String?,
        otp: String?,
        prefix: String?,
        location: OtpRegisterRequestBody.Location2?,
        profile: StatusResponseOTPModel.OtpAccountData?
    ) {
        val intent = Intent(activity, AddProfileActivity::class.java)
        val bundle = Bundle().apply {
            putParcelable("data-pro-file", profile)
            putParcelable("data-key-location", location)
            putString("data-key-prefix", prefix)
            putString("data-activity-key-email", email)
            putString("data-activity-key-otp", otp)
        }
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Launches through the given ActivityResultLauncher so the result reaches that launcher's
     * callback; the extras go straight onto the Intent under key-* names.
     */
    private fun openRegisterActivity(
        email: String?,
        qrToken: String,
        requireStaffId: Boolean,
        qrLatitude: Double,
        qrLongitude: Double,
        launcher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(activity, RegisterActivity::class.java)
        intent.putExtra("key-email", email)
        intent.putExtra("key-qr-token", qrToken)
        intent.putExtra("key-require-staff-id", requireStaffId)
        intent.putExtra("key-qr-latitude", qrLatitude)
        intent.putExtra("key-qr-longitude", qrLongitude)
        launcher.launch(intent)
    }
}
