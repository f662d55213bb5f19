/*
 * Describes a license as Gson-mapped JSON fields and converts it into a License through toContent.
 * toContent replaces each missing string with an empty string and each missing number with 0L,
 * then appends the session user name and three zero values, so no argument it passes to License is
 * null. equals, hashCode and toString cover all seventeen fields; none of them includes the
 * session user name, which is read only at conversion time.
 */
package app.model

import com.google.gson.annotations.SerializedName
import app.content3.License
import app.files.SessionUtils

/**
 * License record whose fields are all nullable. Each field carries its key string in @SerializedName, and only
 * a few fields have getters.
 */
class LicenseModel {
    @SerializedName("authorName")
    private var authorName: String? = null
    @SerializedName("contentType")
    private var contentType: String? = null
    @SerializedName("contentUID")
    private var contentUid: String? = null
    @SerializedName("coverImage")
    private var coverImage: String? = null
    @SerializedName("coverImageWebp")
    private var coverImageWebp: String? = null
    @SerializedName("creatorUID")
    private var creatorUid: String? = null
    /**
     * Stored as an Int while License takes a Long, so toContent widens it; an expireDate of 42
     * becomes 42L, and null becomes 0L.
     */
    @SerializedName("expireDate")
    private var expireDate: Int? = null

    fun getExpireDate() : Int?{
        return expireDate
    }
    @SerializedName("fileType")
    private var fileType: String? = null
    @SerializedName("licenseType")
    private var licenseType: String? = null

    fun getLicenseType() : String?{
        return licenseType
    }
    @SerializedName("licenseUID")
    private var licenseUid: String? = null

    fun getLicenseUid() : String?{
        return licenseUid
    }
    @SerializedName("memberUID")
    private var memberUid: String? = null
    @SerializedName("registerDate")
    private var registerDate: Int? = null
    @SerializedName("startDate")
    private var startDate: Int? = null
    @SerializedName("title")
    private var title: String? = null
    @SerializedName("channelName")
    private var channelName: String? = null
    @SerializedName("duration")
    private var duration: String? = null
    @SerializedName("playlist")
    private var playlist: String? = null
    /**
     * Arguments are positional, so their order must match License's constructor; licenseUid goes
     * first even though authorName is declared first here. A record with only licenseUid = "L1"
     * yields "L1", empty strings and 0L for every other field, the user name from SessionUtils or
     * an empty string, then the fixed 0L, 0L and 0.0F.
     */
    fun toContent(): License {
        return License(
            licenseUid ?: "",
            authorName ?: "",
            contentType ?: "",
            contentUid ?: "",
            coverImage ?: "",
            coverImageWebp ?: "",
            creatorUid ?: "",
            expireDate?.toLong() ?: 0L,
            fileType ?: "",
            licenseType         ?: "",
            memberUid           ?: "",
            registerDate?.toLong()       ?: 0L,
            startDate?.toLong()          ?: 0L,
            title               ?: "",
            channelName               ?: "",
            duration                ?: "",
            playlist                ?: "",
            SessionUtils.getUserName()            ?: "",
            0L,
            0L,
            0.0F
        )
    }
    /**
     * Compares field by field and returns false at the first mismatch, so two records with
     * identical values are equal even when they came from separate JSON parses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LicenseModel) return false

        if (authorName != other.authorName) return false
        if (contentType != other.contentType) return false
        if (contentUid != other.contentUid) return false
        if (coverImage != other.coverImage) return false
        if (coverImageWebp != other.coverImageWebp) return false
        if (creatorUid != other.creatorUid) return false
        if (expireDate != other.expireDate) return false
        if (fileType != other.fileType) return false
        if (licenseType != other.licenseType) return false
        if (licenseUid != other.licenseUid) return false
        if (memberUid != other.memberUid) return false
        if (registerDate != other.registerDate) return false
        if (startDate != other.startDate) return false
        if (title != other.title) return false
        if (channelName != other.channelName) return false
        if (duration != other.duration) return false
        if (playlist != other.playlist) return false
        return true
    }

    /**
     * Int fields are added as their own values rather than through hashCode(), which gives the
     * same number because an Int hashes to itself; a null field adds 0.
     */
    override fun hashCode(): Int {
        var result = authorName?.hashCode() ?: 0
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (contentUid?.hashCode() ?: 0)
        result = 31 * result + (coverImage?.hashCode() ?: 0)
        result = 31 * result + (coverImageWebp?.hashCode() ?: 0)
        result = 31 * result + (creatorUid?.hashCode() ?: 0)
        result = 31 * result + (expireDate ?: 0)
        result = 31 * result + (fileType?.hashCode() ?: 0)
        result = 31 * result + (licenseType?.hashCode() ?: 0)
        result = 31 * result + (licenseUid?.hashCode() ?: 0)
        result = 31 * result + (memberUid?.hashCode() ?: 0)
        result = 31 * result + (registerDate ?: 0)
        result = 31 * result + (startDate ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (channelName?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (playlist?.hashCode() ?: 0)
        return result
    }

    /**
     * Several labels differ from the property names, such as contentId for contentUid and channel
     * for channelName, so the logged names match neither the properties nor the JSON keys.
     */
    override fun toString(): String {
        return "LicenseModel(authorName=$authorName, contentType=$contentType, contentId=$contentUid, coverImage=$coverImage, coverImageWebp=$coverImageWebp, creatorId=$creatorUid, expireDate=$expireDate, fileType=$fileType, licenseType=$licenseType, licenseId=$licenseUid, memberId=$memberUid, registerDate=$registerDate, startDate=$startDate, title=$title, channel=$channelName, duration=$duration, playlist=$playlist)"
    }

}
