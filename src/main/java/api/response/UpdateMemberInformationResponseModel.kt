/*
 * Gson-mapped reply to a member information update: status, message and error code, with Data
 * holding a userToken string.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class UpdateMemberInformationResponseModel(
    @SerializedName("data") val data: Data? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("message") var message: String? = null,
    @SerializedName("errorCode") val errorCode: String? = null
) {

    data class Data(
        @SerializedName("userToken") val userToken: String? = null
    )
}
