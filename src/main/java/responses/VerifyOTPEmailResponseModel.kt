package responses

import ad.b_2
import android.annotation.SuppressLint

/**
 * Built without arguments, every field is null except status, which is false.
 */
@SuppressLint("ParcelCreator")
data class VerifyOTPEmailResponseModel(
    @field:b_2("data")
    val data: Data? = null,

    @field:b_2("status")
    val status: Boolean? = false,

    @field:b_2("message")
    val message: String? = null,

    @field:b_2("errorCode")
    val errorCode: String? = null
) {
    data class Data(
        @b_2("userToken")
        val userToken: String? = null
    )
}
