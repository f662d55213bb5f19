/*
 * Describes one sponsor in detail: cover image, description, contact details, type, UID, and
 * social and web links, mapped from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel writes the twelve fields as strings in constructor order.
 * SponsorDetailsCreator reads them back in that same order straight into the constructor, so
 * adding, removing or reordering a field means changing both together. The CREATOR companion,
 * which the platform looks up when unparcelling, hands the work to SponsorDetailsCreator.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SponsorDetailsModel(
    @SerializedName("coverImage")
    val coverImage: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("sponsorType")
    private val sponsorType: String?,
    @SerializedName("sponsorUID")
    private val sponsorUID: String?,
    @SerializedName("instagram")
    val instagram: String?,
    @SerializedName("facebook")
    val facebook: String?,
    @SerializedName("twitter")
    val twitter: String?,
    @SerializedName("webpage")
    val webpage: String?,
    @SerializedName("youtube")
    val youtube: String?
) : Parcelable {
    /**
     * Gives callers an empty model in which all twelve fields, including the private type and UID,
     * start as null.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null)

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all twelve fields, private ones included, in declaration order and stops at the
     * first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SponsorDetailsModel) return false
        if (coverImage != other.coverImage) return false
        if (description != other.description) return false
        if (email != other.email) return false
        if (name != other.name) return false
        if (phone != other.phone) return false
        if (sponsorType != other.sponsorType) return false
        if (sponsorUID != other.sponsorUID) return false
        if (instagram != other.instagram) return false
        if (facebook != other.facebook) return false
        if (twitter != other.twitter) return false
        if (webpage != other.webpage) return false
        if (youtube != other.youtube) return false
        return true
    }

    /**
     * Null fields add 0, and each step multiplies the running hash by 31, so the hash covers the
     * same twelve fields as equals.
     */
    override fun hashCode(): Int {
        var result = coverImage?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (sponsorType?.hashCode() ?: 0)
        result = 31 * result + (sponsorUID?.hashCode() ?: 0)
        result = 31 * result + (instagram?.hashCode() ?: 0)
        result = 31 * result + (facebook?.hashCode() ?: 0)
        result = 31 * result + (twitter?.hashCode() ?: 0)
        result = 31 * result + (webpage?.hashCode() ?: 0)
        result = 31 * result + (youtube?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SponsorDetailsModel(coverImage=$coverImage, description=$description, email=$email, name=$name, phone=$phone, sponsorType=$sponsorType, sponsorUID=$sponsorUID, instagram=$instagram, facebook=$facebook, twitter=$twitter, webpage=$webpage, youtube=$youtube)"

    /**
     * The flags argument is not used, and a null string is written as null and reads back as null.
     */
    override fun writeToParcel(p0: Parcel?, p1: Int) {
        p0!!.writeString(coverImage)
        p0.writeString(description)
        p0.writeString(email)
        p0.writeString(name)
        p0.writeString(phone)
        p0.writeString(sponsorType)
        p0.writeString(sponsorUID)
        p0.writeString(instagram)
        p0.writeString(facebook)
        p0.writeString(twitter)
        p0.writeString(webpage)
        p0.writeString(youtube)
    }

    class SponsorDetailsCreator : Parcelable.Creator<SponsorDetailsModel> {
        /**
         * The twelve readString calls run in argument order, which must match the write order in
         * writeToParcel; swapping two would, for example, put the email into the name.
         */
        override fun createFromParcel(p0: Parcel?): SponsorDetailsModel {
            return SponsorDetailsModel(
                p0!!.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString(),
                p0.readString()
            )
        }

        override fun newArray(p0: Int): Array<SponsorDetailsModel?> {
            return arrayOfNulls(p0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SponsorDetailsModel> {
        override fun createFromParcel(p0: Parcel): SponsorDetailsModel {
            return SponsorDetailsCreator().createFromParcel(p0)
        }

        override fun newArray(p0: Int): Array<SponsorDetailsModel?> {
            return arrayOfNulls(p0)
        }
    }
}
