/*
 * Gson model of the active-devices answer, where errorCode, message and status wrap the device
 * list held in data. Every parameter has a default, so Kotlin supplies a no-argument constructor;
 * Gson uses it, which makes a missing status key read as false rather than null. The nested data
 * and device classes are Parcelable, so a device list can be put in a Bundle.
 */
package api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The devices signed in to the member's account. */
data class ActiveDevicesResponseModel(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: ActiveDevicesData? = null
) {
    /**
     * Both the list and each entry may be null, so code that iterates it has to skip null devices.
     */
    @Parcelize
    data class ActiveDevicesData(
        @SerializedName("devices") val devices: List<Device?>? = null
    ) : Parcelable

    @Parcelize
    data class Device(
        @SerializedName("deviceToken") val deviceToken: String? = null,
        @SerializedName("deviceUID") val deviceUid: String? = null,
        @SerializedName("deviceName") val deviceName: String? = null,
        @SerializedName("deviceModel") val deviceModel: String? = null,
        @SerializedName("os") val os: String? = null,
        @SerializedName("osVersion") val osVersion: String? = null,
        @SerializedName("currentDevice") val currentDevice: Boolean? = null,
        @SerializedName("regisDate") val regisDate: Long? = null
    ) : Parcelable
}
