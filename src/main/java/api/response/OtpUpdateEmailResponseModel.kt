package api.response

import com.google.gson.annotations.SerializedName

/** Answer to an e-mail change OTP request: the OTP reference. */
data class OtpUpdateEmailResponseModel(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: OtpChangePasswordResponseModel.OtpResponseModel? = null
)
