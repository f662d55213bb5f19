/*
 * Maps an email OTP check reply from JSON with Gson.
 */
package api.response

import com.google.gson.annotations.SerializedName
import android.annotation.SuppressLint

@SuppressLint("ParcelCreator")
data class VerifyOtpEmailResponse(
    @field:SerializedName("data")
    val data: Data? = null,

    @field:SerializedName("status")
    val status: Boolean? = false,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("errorCode")
    val errorCode: String? = null
) {
    /**
     * userToken is null when either data or its key is missing, so both levels need a check.
     */
    data class Data(
        @SerializedName("userToken")
        val userToken: String? = null
    )
}
