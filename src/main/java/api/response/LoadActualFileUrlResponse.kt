/*
 * Holds a Gson-deserialized response carrying a request URL and a client key inside a status
 * envelope, with value equality, hashing and a readable toString at both levels. The nested data
 * class is not Parcelable, so it cannot be put into a Bundle as a Parcelable.
 */
package api.response

import com.google.gson.annotations.SerializedName

/**
 * Defaults on every parameter give Gson a no-argument constructor, so missing keys leave data
 * null, status false and both strings null.
 */
class LoadActualFileUrlResponse(
    @SerializedName("data")
    var data: FileUrlData? = null,
    @SerializedName("status")
    var status: Boolean? = false,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("errorCode")
    var errorCode: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadActualFileUrlResponse) return false

        if (data != other.data) return false
        if (status != other.status) return false
        if (message != other.message) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (errorCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoadActualFileUrlResponseModel(data=$data, status=$status, message=$message, errorCode=$errorCode)"
    }

    /**
     * Holds the requestURL and clientKey JSON values; either one may be null when its key is
     * absent.
     */
    class FileUrlData(
        @SerializedName("requestURL")
        var requestUrl: String?,
        @SerializedName("clientKey")
        var clientKey: String?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileUrlData) return false

            if (requestUrl != other.requestUrl) return false
            if (clientKey != other.clientKey) return false

            return true
        }

        override fun hashCode(): Int {
            var result = requestUrl?.hashCode() ?: 0
            result = 31 * result + (clientKey?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(requestUrl=$requestUrl, clientKey=$clientKey)"
        }
    }
}
