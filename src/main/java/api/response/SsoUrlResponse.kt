/*
 * Carries the result of a request for single sign-on URLs: a status flag, an error code and a
 * message, plus a nested object with the sign-on, logout and redirect URLs and a strict-PDPA flag.
 * Gson fills the annotated properties from JSON. clientName has no annotation and is set through
 * the constructor. Both classes define equals and hashCode over every property, so instances
 * compare by content.
 */
package api.response

import com.google.gson.annotations.SerializedName

class SsoUrlResponse(
    var clientName: String
) {

    @SerializedName("errorCode")
    var errorCode: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: Boolean? = false

    /**
     * Stays null when the JSON has no data key, so callers have to check it before reading any
     * URL.
     */
    @SerializedName("data")
    var data: SsoUrlData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is SsoUrlResponse) {
            return false
        }

        if (this.errorCode != other.errorCode) {
            return false
        }
        if (this.message != other.message) {
            return false
        }
        if (this.status != other.status) {
            return false
        }
        if (this.data != other.data) {
            return false
        }
        if (this.clientName != other.clientName) {
            return false
        }

        return true
    }

    /**
     * Combines errorCode, message, status, data and clientName with the 31 multiplier, with nulls
     * counting as 0. clientName is non-null, so its hash is taken directly without a fallback.
     */
    override fun hashCode(): Int {
        val i: Int =
            (((((this.errorCode?.hashCode() ?: 0) * 31) + (this.message?.hashCode()
                ?: 0)) * 31) + (this.status?.hashCode() ?: 0)) * 31
        return ((i + (this.data?.hashCode() ?: 0)) * 31) + this.clientName.hashCode()
    }

    override fun toString(): String {
        return "GetSsoUrlResponseModel(errorCode=" + this.errorCode + ", message=" + this.message + ", status=" + this.status + ", data=" + this.data + ", clientName=" + this.clientName + ")"
    }

    class SsoUrlData {

        /**
         * Each URL is accepted under either its Url or its URL spelling, so both casings in the
         * JSON end up in the same property.
         */
        @SerializedName(value = "ssoUrl", alternate = ["ssoURL"])
        var ssoUrl: String? = null

        @SerializedName(value = "logoutUrl", alternate = ["logoutURL"])
        var logoutUrl: String? = null

        @SerializedName(value = "redirectUrl", alternate = ["redirectURL"])
        var redirectUrl: String? = null

        /**
         * Starts as null rather than false, so a response that omits strictPdpa can be told apart
         * from an explicit false.
         */
        @SerializedName(value = "strictPdpa")
        var strictPdpa: Boolean? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is SsoUrlData) {
                return false
            }

            if (this.ssoUrl != other.ssoUrl) {
                return false
            }
            if (this.logoutUrl != other.logoutUrl) {
                return false
            }
            if (this.redirectUrl != other.redirectUrl) {
                return false
            }
            if (this.strictPdpa != other.strictPdpa) {
                return false
            }

            return true
        }

        /**
         * Same 31-based fold over the four properties, in the order equals checks them.
         */
        override fun hashCode(): Int {
            val iHashCode: Int =
                (((this.ssoUrl?.hashCode() ?: 0) * 31) + (this.logoutUrl?.hashCode()
                    ?: 0)) * 31
            return ((iHashCode + (this.redirectUrl?.hashCode() ?: 0)) * 31) + (this.strictPdpa?.hashCode()
                ?: 0)
        }

        override fun toString(): String {
            return "Data(ssoUrl=" + this.ssoUrl + ", logoutUrl=" + this.logoutUrl + ", redirectUrl=" + this.redirectUrl + ", strictPdpa=" + this.strictPdpa + ")"
        }
    }
}
