/*
 * Gson body sending a single user id under the key userID. Equality and the hash follow that id,
 * and a null id hashes as 0.
 */
package app.request

import com.google.gson.annotations.SerializedName

class ForgotPasswordRequestBody(
    @SerializedName("userID") private val userId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForgotPasswordRequestBody) return false
        if (userId != other.userId) return false
        return true
    }

    override fun hashCode(): Int {
        return userId.hashCode()
    }

    override fun toString(): String {
        return "ForgotPasswordRequestBody(userID=$userId)"
    }
}
