/*
 * JSON body pairing a QR code token with optional coordinates; its key is qrCodeToken, with a
 * capital C.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class RegisterClientsQrCodeRequestBody(
    @SerializedName("latitude")
    private val latitude: Double?,
    @SerializedName("longitude")
    private val longitude: Double?,
    @SerializedName("qrCodeToken")
    private val qrCodeToken: String?
)
