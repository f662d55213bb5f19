/*
 * JSON body naming the device token of the device to remove.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class RemoveDeviceRequestBody(
    @SerializedName("deviceToken")
    private val deviceToken: String
)
