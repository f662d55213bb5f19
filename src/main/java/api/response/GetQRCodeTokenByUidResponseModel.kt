package api.response

data class GetQRCodeTokenByUidResponseModel constructor(
    @ad.SerializedName("data") val data: QrCodeTokenData? = null,
    @ad.SerializedName("message") var message: String? = null,
    @ad.SerializedName("status") val status: Boolean? = false,
) {

    /**
     * The JSON key is "QRcodeToken", which differs in case from the property name; the annotation
     * does the mapping.
     */
    data class QrCodeTokenData constructor(
        @ad.SerializedName("QRcodeToken") val qrcodeToken: String? = null,
    ) {
        override fun toString(): String = "Data(qrcodeToken=$qrcodeToken)"
    }
}
