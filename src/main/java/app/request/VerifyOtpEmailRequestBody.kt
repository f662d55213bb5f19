/*
 * Gson body for verifying an email OTP, sending the otp with its reference code and uid. All three
 * are nullable, compared by value, and hash as 0 when null.
 */
package app.request

import com.google.gson.annotations.SerializedName

class VerifyOtpEmailRequestBody(
    @SerializedName("otp") private val otp: String?,
    @SerializedName("referenceCode") private val referenceCode: String?,
    @SerializedName("uid") private val uid: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyOtpEmailRequestBody) return false
        if (otp != other.otp) return false
        if (referenceCode != other.referenceCode) return false
        if (uid != other.uid) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is built in the order otp, referenceCode, uid. With field hashes o, r and u it
        // equals 31*31*o + 31*r + u, wrapping on Int overflow.
        var result = otp.hashCode()
        result = 31 * result + referenceCode.hashCode()
        result = 31 * result + uid.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerifyOTPEmailRequestBody(otp=$otp, referenceCode=$referenceCode, uid=$uid)"
    }
}
