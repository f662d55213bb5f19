/*
 * Gson target for a content download reply: status, error code and message, with data carrying the
 * fulfillment URL and the password and licence values for the file.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.PasswordModel

/**
 * Every field defaults to null, so keys missing from the JSON stay null.
 */
data class DownloadContentResponse(
    @SerializedName("data")
    val data: DownloadContentData? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("message")
    val message: String? = null,
) {
    data class DownloadContentData(
        @SerializedName("fulfillmentURL")
        val fulfillmentURL: String? = null,
        @SerializedName("licensePassword")
        val licensePassword: PasswordModel? = null,
        @SerializedName("license")
        val license: LicenseKey? = null,
    ) {
        /** The loan's file password and credential, kept with the licence for opening the file. */
        data class LicenseKey(
            @SerializedName("password")
            val password: String? = null,
            @SerializedName("credential")
            val credential: String? = null,
        )
    }
}
