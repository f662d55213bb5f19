/*
 * Gson body for a password change. The new password travels with a nested Verification object,
 * which serializes as a JSON object under "verification" and carries the uid, reference code and
 * OTP. Both classes compare and hash by value, so equality of the outer body reaches down into
 * Verification.equals.
 */
package app.request

import com.google.gson.annotations.SerializedName

class ChangePasswordRequestBody(
    @SerializedName("password") private val password: String?,
    @SerializedName("verification") private val verification: Verification?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangePasswordRequestBody) return false
        if (password != other.password) return false
        if (verification != other.verification) return false
        return true
    }

    override fun hashCode(): Int {
        var result = password.hashCode()
        // A null verification contributes 0; otherwise Verification.hashCode is folded in. For
        // example, a password hash p and a verification hash v give 31*p + v, wrapping on Int
        // overflow.
        result = 31 * result + verification.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChangePasswordRequestBody(password=$password, verification=$verification)"
    }

    /**
     * Its three nullable fields serialize under the keys uid, referenceCode and otp, and an
     * all-null Verification hashes as 0.
     */
    class Verification(
        @SerializedName("uid") private val uid: String?,
        @SerializedName("referenceCode") private val referenceCode: String?,
        @SerializedName("otp") private val otp: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Verification) return false
            if (uid != other.uid) return false
            if (referenceCode != other.referenceCode) return false
            if (otp != other.otp) return false
            return true
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            result = 31 * result + referenceCode.hashCode()
            result = 31 * result + otp.hashCode()
            return result
        }

        override fun toString(): String {
            return "Verification(uid=$uid, referenceCode=$referenceCode, otp=$otp)"
        }
    }
}
