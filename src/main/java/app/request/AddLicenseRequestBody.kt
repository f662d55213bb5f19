/*
 * Gson request body pairing a content UID with a license type. Equality and hashing compare both
 * fields by value, and a null field hashes as 0 through Kotlin's nullable hashCode, so two
 * all-null bodies are equal and both hash to 0.
 */
package app.request

import com.google.gson.annotations.SerializedName

class AddLicenseRequestBody(
    @SerializedName("contentUID") private val contentUid: String?,
    @SerializedName("licenseType") private val licenseType: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddLicenseRequestBody) return false
        if (contentUid != other.contentUid) return false
        if (licenseType != other.licenseType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = contentUid.hashCode()
        result = 31 * result + licenseType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddLicenseRequestBody(contentUID=$contentUid, licenseType=$licenseType)"
    }
}
