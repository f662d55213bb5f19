/*
 * Holds the status flag, message and error code that Gson parses from a JSON response.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class RemoveMemberActiveDeviceResponseModel(
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("message") var message:String? = null,
    @SerializedName("errorCode") val errorCode: String? = null
)
