/*
 * Gson model of the newest-licences answer, where data splits into current licences and expired
 * entries.
 */
package api.response

import app.model.LicenseModel
import com.google.gson.annotations.SerializedName

/** The member's current licences, and those that expired since, for the local bookshelf. */
data class GetNewContentResponseModel(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: NewContentData? = null
) {
    /**
     * Current licences decode as full LicenseModel objects, and either list is null when its key
     * is absent.
     */
    data class NewContentData(
        @SerializedName("licenses") val licenses: List<LicenseModel>? = null,
        @SerializedName("expired") val expired: List<LicenseExpiredModel>? = null
    )

    /**
     * An expired entry carries only the two ids, mapped from licenseUID and contentUID to
     * licenseUid and contentUid.
     */
    data class LicenseExpiredModel(
        @SerializedName("licenseUID") val licenseUid: String? = null,
        @SerializedName("contentUID") val contentUid: String? = null
    )
}
