/*
 * Gson body pairing a password with a client UID. The password is non-null in Kotlin, while the
 * client UID may be null.
 */
package app.request

import com.google.gson.annotations.SerializedName

class DeleteProfileRequestBody(
    @SerializedName("password") private val password: String,
    @SerializedName("clientUID") private val clientUid: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteProfileRequestBody) return false
        if (password != other.password) return false
        if (clientUid != other.clientUid) return false
        return true
    }

    override fun hashCode(): Int {
        var result = password.hashCode()
        // A null clientUid adds 0, so the hash is then 31 times the password hash.
        result = 31 * result + clientUid.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeleteProfileRequestBody(password=$password, clientId=$clientUid)"
    }
}
