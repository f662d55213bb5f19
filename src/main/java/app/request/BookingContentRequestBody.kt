/*
 * Gson body carrying only a license type. Equality and the hash follow that one field, and a null
 * licenseType hashes as 0, so every all-null body is equal.
 */
package app.request

import com.google.gson.annotations.SerializedName

class BookingContentRequestBody(
    @SerializedName("licenseType") private val licenseType: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingContentRequestBody) return false
        if (licenseType != other.licenseType) return false
        return true
    }

    override fun hashCode(): Int {
        return licenseType.hashCode()
    }

    override fun toString(): String {
        return "BookingContentRequestBody(licenseType=$licenseType)"
    }
}
