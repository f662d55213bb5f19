package api.response

import app.request.OtpRegisterRequestBody
import com.google.gson.annotations.SerializedName

/** Answer to a registration OTP request: the OTP reference, and the library's location data. */
data class OtpRegisterResponseModel(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: OtpChangePasswordResponseModel.OtpResponseModel? = null,
    @SerializedName("geoLocation") var location: OtpRegisterRequestBody.Location2? = null
)
