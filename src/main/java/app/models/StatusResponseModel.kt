/*
 * Reply shape with only an error code, a message and a status, where status defaults to false.
 */
package app.models

import com.google.gson.annotations.SerializedName

data class StatusResponse(
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    var status: Boolean? = false
)
