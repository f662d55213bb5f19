package app.request

import com.google.gson.annotations.SerializedName
import app.util.LinkedHashMapFactory

class LoadActualFileUrlRequestBody(
    @SerializedName("licenseType") private val licenseType: String?,
    @SerializedName("licenseUID") private val licenseUid: String?,
    @SerializedName("clientUID") private val clientUid: String?,
    @SerializedName("fileType") private val fileType: String?
) {
    // The encrypt key and file type are only sent when the flag is not set; an empty client id is sent as null.
    fun toDownloadRequest(isTrialVersion: Boolean): DownloadContentRequestBody {
        // When the flag is true no key is fetched at all; when it is false, the key is whatever
        // LinkedHashMapFactory.getClientKey() returns.
        val encryptKey = if (isTrialVersion) null else LinkedHashMapFactory.getClientKey()
        // isNullOrEmpty treats "" and null alike, so a clientUid of "" becomes null in the result.
        val clientIdBody = if (clientUid.isNullOrEmpty()) null else clientUid
        val fileTypeBody = if (isTrialVersion) null else fileType

        // With the flag true and clientUid "", the result is (licenseType, null, null, null). With
        // the flag false, clientUid "c1" and fileType "pdf", it is (licenseType, client key, "c1",
        // "pdf").
        return DownloadContentRequestBody(licenseType, encryptKey, clientIdBody, fileTypeBody)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadActualFileUrlRequestBody) return false
        if (licenseType != other.licenseType) return false
        if (licenseUid != other.licenseUid) return false
        if (clientUid != other.clientUid) return false
        if (fileType != other.fileType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = licenseType.hashCode()
        result = 31 * result + licenseUid.hashCode()
        result = 31 * result + clientUid.hashCode()
        result = 31 * result + fileType.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoadActualFileUrlRequestBody(licenseType=$licenseType, licenseId=$licenseUid, clientId=$clientUid, fileType=$fileType)"
    }
}
