package app.request

import com.google.gson.annotations.SerializedName

class DownloadContentRequestBody(
    @SerializedName("licenseType") private val licenseType: String? = null,
    @SerializedName("encryptKey") private val encryptKey: String? = null,
    @SerializedName("clientUID") private val clientUid: String? = null,
    @SerializedName("fileType") private val fileType: String? = null
) {
    /**
     * It is declared in the class body rather than the constructor, so it starts null and stays
     * null until setContentUid runs. Gson still serializes it under contentUID.
     */
    @SerializedName("contentUID")
    private var contentUid: String? = null

    @SerializedName("clientKey")
    private var clientKey: String? = null

    @SerializedName("password")
    private var password: String? = null

    fun setClientKey(clientKey: String?) {
        this.clientKey = clientKey
    }

    fun setContentUid(contentUid: String?) {
        this.contentUid = contentUid
    }

    fun setPassword(password: String?) {
        this.password = password
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadContentRequestBody) return false
        if (licenseType != other.licenseType) return false
        if (contentUid != other.contentUid) return false
        if (encryptKey != other.encryptKey) return false
        if (clientUid != other.clientUid) return false
        if (clientKey != other.clientKey) return false
        if (fileType != other.fileType) return false
        if (password != other.password) return false
        return true
    }

    /**
     * The hash includes the three mutable fields, so calling a setter changes it. A body held in a
     * hash set or used as a map key must not be changed while it is stored there.
     */
    override fun hashCode(): Int {
        var result = licenseType.hashCode()
        result = 31 * result + contentUid.hashCode()
        result = 31 * result + encryptKey.hashCode()
        result = 31 * result + clientUid.hashCode()
        result = 31 * result + clientKey.hashCode()
        result = 31 * result + fileType.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadContentRequestBody(licenseType=$licenseType, contentId=$contentUid, encryptKey=$encryptKey, clientUID=$clientUid, clientKey=$clientKey, fileType=$fileType, password=$password)"
    }
}
