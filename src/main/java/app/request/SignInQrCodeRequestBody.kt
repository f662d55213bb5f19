/*
 * JSON body for QR sign-in, sending a token, a required location object and optional registration
 * data.
 */
package app.request

import app.model.QrLoginLocation
import app.model.QrRegisterData
import com.google.gson.annotations.SerializedName

data class SignInQrCodeRequestBody(
    @SerializedName("qrcodeToken")
    private val token: String?,
    @SerializedName("location")
    private val location: QrLoginLocation,
    @SerializedName("registerData")
    private val registerData: QrRegisterData?
)
