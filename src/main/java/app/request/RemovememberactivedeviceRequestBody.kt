/*
 * JSON body naming a device token and a member UID, both nullable.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class RemovememberactivedeviceRequestBody(
    @SerializedName("deviceToken")
    private val deviceToken: String?,
    @SerializedName("memberUID")
    private val memberUID: String?
)
