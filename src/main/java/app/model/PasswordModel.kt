/*
 * Holds a password algorithm name and salt filled from JSON by Gson; the setters are private, so
 * code outside the class can only read them.
 */
package app.model

import com.google.gson.annotations.SerializedName

class PasswordModel {
    @SerializedName("algorithm")
    var algorithm: String? = null
        private set

    @SerializedName("salt")
    var salt: String? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PasswordModel) return false
        if (algorithm != other.algorithm) return false
        if (salt != other.salt) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so two all-null models compare equal and share hash 0.
        var result = algorithm.hashCode()
        result = 31 * result + salt.hashCode()
        return result
    }

    override fun toString(): String = "PasswordModel(algorithm=$algorithm, salt=$salt)"
}
