/*
 * Request body for OTP registration; Gson writes each private field under the key given in its
 * @SerializedName.
 */
package app.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

data class OtpRegisterRequestBody(
    @SerializedName("userID")
    private val userId: String,
    @SerializedName("geoLocation")
    private val location: Location2?,
    @SerializedName("qrcodeToken")
    private val qrcodeToken: String?,
) {
    @Parcelize
    data class Location2 constructor(
        @SerializedName("latitude")
        val latitude: Double?,
        @SerializedName("longitude")
        val longitude: Double?,
        var isRequireStaffId: Boolean? = false,
        var companyPrefix: String? = null,
    ) : Parcelable
}
