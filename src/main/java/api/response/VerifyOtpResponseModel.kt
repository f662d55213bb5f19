/*
 * Gson target for the OTP verification reply: member data, status, error code and message.
 */
package api.response

import com.google.gson.annotations.SerializedName
import app.model.MemberDataModel

data class VerifyOtpResponse(
    @SerializedName("data")
    val data: MemberDataModel?,
    @SerializedName("status")
    val status: Boolean?,
    @SerializedName("errorCode")
    val errorCode: String?,
    @SerializedName("message")
    val message: String?
) {
    /**
     * Builds a reply holding only status, with data, errorCode and message set to null.
     */
    constructor(status: Boolean?) : this(null, status, null, null)
}
