/*
 * Gson body for a registration OTP check with three non-null fields. The Kotlin names refCode and
 * userId serialize as referenceCode and userID, and toString prints the Kotlin names rather than
 * the JSON keys.
 */
package app.request

import com.google.gson.annotations.SerializedName

class VerifyRegisterOtpRequestBody(
    @SerializedName("referenceCode") private val refCode: String,
    @SerializedName("userID") private val userId: String,
    @SerializedName("otp") private val otp: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyRegisterOtpRequestBody) return false
        if (refCode != other.refCode) return false
        if (userId != other.userId) return false
        if (otp != other.otp) return false
        return true
    }

    override fun hashCode(): Int {
        // Field order matters to the hash, which equals 31*31*r + 31*u + o for field hashes r, u
        // and o. Swapping the refCode and otp values therefore usually gives a different result.
        var result = refCode.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + otp.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerifyRegisterOtpRequestBody(refCode=$refCode, userId=$userId, otp=$otp)"
    }
}
