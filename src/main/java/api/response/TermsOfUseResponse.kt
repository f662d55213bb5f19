/*
 * Models the answer to a terms-of-use request: a status, a message and an error code, plus a
 * nested object with a URL and privacy and terms-of-use strings. Gson fills each property from the
 * JSON key named in its annotation. Both classes compare and hash by all their properties, so two
 * parsed responses with the same content are equal.
 */
package api.response

import com.google.gson.annotations.SerializedName

class TermsOfUseResponse {

    /**
     * Declared nullable although it starts as false, so code that reads it has to allow null.
     */
    @SerializedName("status")
    var status: Boolean? = false

    @SerializedName("message")
    var message: String? = null

    @SerializedName("errorCode")
    var errorCode: String? = null

    @SerializedName("data")
    var data: TermsOfUseData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is TermsOfUseResponse) {
            return false
        }

        if (this.status != other.status) {
            return false
        }
        if (this.message != other.message) {
            return false
        }
        if (this.errorCode != other.errorCode) {
            return false
        }
        if (this.data != other.data) {
            return false
        }

        return true
    }

    /**
     * Combines status, message, errorCode and data with the 31 multiplier, with each null counting
     * as 0.
     */
    override fun hashCode(): Int {
        val i: Int =
            (((this.status?.hashCode() ?: 0) * 31) + (this.message?.hashCode() ?: 0)) * 31
        return ((i + (this.errorCode?.hashCode() ?: 0)) * 31) + (this.data?.hashCode()
            ?: 0)
    }

    override fun toString(): String {
        return "TermsOfUseResponseModel(status=" + this.status + ", message=" + this.message + ", errorCode=" + this.errorCode + ", data=" + this.data + ")"
    }

    /**
     * Body of the data key. All three strings are optional and start as null.
     */
    class TermsOfUseData {

        @SerializedName("url")
        var url: String? = null

        @SerializedName("privacy")
        var privacy: String? = null

        @SerializedName("termOfUse")
        var termOfUse: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is TermsOfUseData) {
                return false
            }

            if (this.url != other.url) {
                return false
            }
            if (this.privacy != other.privacy) {
                return false
            }
            if (this.termOfUse != other.termOfUse) {
                return false
            }

            return true
        }

        /**
         * Same 31-based fold over url, privacy and termOfUse, in the order equals checks them,
         * with nulls counting as 0.
         */
        override fun hashCode(): Int {
            return ((((this.url?.hashCode() ?: 0) * 31) + (this.privacy?.hashCode()
                ?: 0)) * 31) + (this.termOfUse?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "Data(url=" + this.url + ", privacy=" + this.privacy + ", termOfUse=" + this.termOfUse + ")"
        }
    }
}
