/*
 * Holds one sponsor's UID, type, name, email, cover image, phone, description and status, mapped
 * from JSON by Gson; the same class also serves as the header items that SponsorListModel inserts
 * into its display list. Only name and coverImage are public properties, and UID and type are read
 * through their getters. writeToParcel and SponsorModelCreator share a fixed layout of seven
 * strings followed by a flag and optional int for status. SponsorListModel relies on that layout
 * when it nests sponsors in its own parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/*SponsorModel contains a data per sponsor item*/
class SponsorModel(
    @SerializedName("sponsorUID")
    private val sponsorUID: String? = null,
    @SerializedName("sponsorType")
    private val sponsorType: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("email")
    private val email: String? = null,
    @SerializedName("coverImage")
    val coverImage: String? = null,
    @SerializedName("phone")
    private val phone: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("status")
    private val status : Int? = 0
) : Parcelable {

    /**
     * Returns the private UID unchanged, null included; header items carry SponsorListHeader here.
     */
    fun getSponsorUID():String?{
        return sponsorUID?: null
    }

    /**
     * Returns the private type unchanged; SponsorListModel reads it from the last sponsor to pick
     * a header name.
     */
    fun getSponsorType():String?{
        return sponsorType?:null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all eight fields, so two headers with the same group name are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SponsorModel) return false
        if (sponsorUID != other.sponsorUID) return false
        if (sponsorType != other.sponsorType) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (coverImage != other.coverImage) return false
        if (phone != other.phone) return false
        if (description != other.description) return false
        if (status != other.status) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sponsorUID?.hashCode() ?: 0
        result = 31 * result + (sponsorType?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (coverImage?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SponsorModel(sponsorId=$sponsorUID, sponsorType=$sponsorType, name=$name, email=$email, coverImage=$coverImage, phone=$phone, description=$description, status=$status)"
    }

    /**
     * status defaults to 0, so a sponsor built without it writes 1, 0 and reads back 0; only an
     * explicit null writes a single 0 and reads back null.
     */
    override fun writeToParcel(p0: Parcel?, p1: Int) {
        p0!!.writeString(sponsorUID)
        p0.writeString(sponsorType)
        p0.writeString(name)
        p0.writeString(email)
        p0.writeString(coverImage)
        p0.writeString(phone)
        p0.writeString(description)
        if (status == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            p0.writeInt(status)
        }    }

    class SponsorModelCreator : Parcelable.Creator<SponsorModel> {
        override fun createFromParcel(p0: Parcel?): SponsorModel {
            // Arguments are evaluated left to right, so the seven strings are read before the
            // status flag, matching the write order.
            return SponsorModel(
                p0!!.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                if (p0.readInt() == 0) null else p0.readInt()
            )
        }

        override fun newArray(p0: Int): Array<SponsorModel?> {
            return arrayOfNulls(p0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SponsorModel> {
        override fun createFromParcel(parcel: Parcel): SponsorModel {
            return SponsorModelCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<SponsorModel?> {
            return SponsorModelCreator().newArray(size)
        }
    }
    }
