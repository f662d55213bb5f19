/*
 * Chooses the registration mode shown by the activity after an account type is picked. It first
 * prunes expired OTP responses from session storage. For EMAIL it shows email mode unless an OTP
 * is pending; for any other type it looks for a stored OTP response whose prefix matches the
 * activity's selectedClientKey and, if that one is unexpired with a reference code, reopens the
 * OTP screen, otherwise it falls back to phone mode.
 */
package app.register

import com.telvatix.elibrary.android.features.register.PublicRegisterActivity
import app.belnotra.openOtp
import app.files.SessionUtils
import app.model.AccountType
import java.util.Date

internal class RegisterTypeHandler(
    private val activity: PublicRegisterActivity
) : Function1<AccountType, Unit> {
    override fun invoke(accountType: AccountType) {
        // Keep only stored OTP responses that have not expired yet; entries without an expiry stay
        SessionUtils.saveOtpResponse(ArrayList(
            SessionUtils.loadOtpResponses().filter { response ->
                (response?.expireDate?.times(1000L) ?: Long.MAX_VALUE) > Date().time
            })
        )
        when (accountType) {
            AccountType.EMAIL -> {
                val otpPending = SessionUtils.otpPending
                if (!otpPending) activity.showEmailMode()
            }
            else -> {
                if (SessionUtils.loadOtpResponses().isNotEmpty()) {
                    var found = false

                    val iterator = SessionUtils.loadOtpResponses().toMutableList().iterator()

                    while (iterator.hasNext()) {
                        val response = iterator.next()

                        if (response?.prefix != activity.selectedClientKey) {
                            continue
                        }

                        found = true

                        val prefix = response?.prefix
                        val referenceCode = response?.referenceCode
                        val expireMillis = response?.expireDate
                            ?.times(1000L)
                        // expireDate is in seconds, so an expireDate of 5000 becomes 5000000 ms,
                        // and diff is the milliseconds left until then.
                        val diff = expireMillis?.minus(Date().time)

                        if (
                            diff != null &&
                            diff > 0L &&
                            !referenceCode.isNullOrEmpty() &&
                            prefix == activity.selectedClientKey
                        ) {
                            // The QR code data is passed only when non-empty, otherwise null.
                            activity.openOtp(
                                activity.qrScanLauncher,
                                response,
                                activity.clientCallback,
                                updateEmail = false,
                                activity.qrCodeData?.takeIf {
                                    it.isNotEmpty()
                                }
                            )
                            break
                        } else {
                            iterator.remove()
                            // A matching but expired or code-less entry shows phone mode and the
                            // loop moves on to later entries.
                            activity.showPhoneMode()
                        }
                    }

                    // No entry matched the selected client key, so phone mode is shown.
                    if (!found) {
                        activity.showPhoneMode()
                    }
                } else {
                    activity.showPhoneMode()
                }
            }
        }
    }
}
