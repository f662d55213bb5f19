/*
 * Holds the Gson-parsed reply to a QR-code token lookup: a message, a status flag and a data
 * object with the token string.
 */
package api.response

data class GetQRCodeTokenByUidResponseModel constructor(
    @com.google.gson.annotations.SerializedName("data") val data: QrCodeTokenData? = null,
    @com.google.gson.annotations.SerializedName("message") var message: String? = null,
    @com.google.gson.annotations.SerializedName("status") val status: Boolean? = false,
) {

    /**
     * The JSON key QRcodeToken maps to the camel-case property qrcodeToken.
     */
    data class QrCodeTokenData constructor(
        @com.google.gson.annotations.SerializedName("QRcodeToken") val qrcodeToken: String? = null,
    ) {
        override fun toString(): String = "Data(qrcodeToken=$qrcodeToken)"
    }
}
