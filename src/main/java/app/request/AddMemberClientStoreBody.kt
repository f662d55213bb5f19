/*
 * Parcelable Gson body linking a member to a staff id at a latitude and longitude. @Parcelize
 * generates the parcel code from the four constructor properties, while equals and hashCode are
 * written by hand. Only staffId may be null, and it hashes as 0 when it is.
 */
package app.request

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AddMemberClientStoreBody(
    @SerializedName("staffID") private val staffId: String?,
    @SerializedName("memberUID") private val memberUID: String,
    @SerializedName("latitude") private val latitude: Double,
    @SerializedName("longitude") private val longitude: Double,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddMemberClientStoreBody) return false
        if (staffId != other.staffId) return false
        if (memberUID != other.memberUID) return false
        // Double compareTo is used instead of == so that NaN counts as equal to NaN and 0.0
        // differs from -0.0. This matches Double.hashCode below, so bodies that are equal also
        // hash equally.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = staffId.hashCode()
        result = 31 * result + memberUID.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddMemberClientStoreBody(staffID=$staffId, memberUID=$memberUID, latitude=$latitude, longitude=$longitude)"
    }
}
