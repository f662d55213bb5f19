/*
 * Gson model of the profile answer, where errorCode, message and status wrap the member's personal
 * details.
 */
package api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The member's own profile. */
data class GetMemberProfilesResponseModel(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: MemberProfileData? = null
) {
    /**
     * The JSON key staffID fills staffId. Every field may be null, and the class is Parcelable so
     * that a profile can be put in a Bundle.
     */
    @Parcelize
    data class MemberProfileData(
        @SerializedName("name") val name: String? = null,
        @SerializedName("surname") val surname: String? = null,
        @SerializedName("phoneNumber") val phoneNumber: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("staffID") val staffId: String? = null
    ) : Parcelable
}
