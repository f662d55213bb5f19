/*
 * Gson body for OTP verification that carries a notification token alongside the reference code,
 * otp and uid, all four nullable. Equality checks the fields in declaration order and returns
 * false at the first difference.
 */
package app.request

import com.google.gson.annotations.SerializedName

class VerifyOtpRequestBody(
    @SerializedName("notificationToken") private val notificationToken: String?,
    @SerializedName("referenceCode") private val referenceCode: String?,
    @SerializedName("otp") private val otp: String?,
    @SerializedName("uid") private val uid: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyOtpRequestBody) return false
        if (notificationToken != other.notificationToken) return false
        if (referenceCode != other.referenceCode) return false
        if (otp != other.otp) return false
        if (uid != other.uid) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash, wrapping
        // on Int overflow. A body with every field null hashes to 0.
        var result = notificationToken.hashCode()
        result = 31 * result + referenceCode.hashCode()
        result = 31 * result + otp.hashCode()
        result = 31 * result + uid.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerifyOtpRequestBody(notificationToken=$notificationToken, referenceCode=$referenceCode, otp=$otp, uid=$uid)"
    }
}
