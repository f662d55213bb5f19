/*
 * Gson reads an episode from JSON, and Parcelize carries it between screens. Two fields accept
 * either of two JSON keys: episodeId comes from episodeUID or chapterUID, and rentalStatus from
 * rentalStatus or status. Every constructor parameter has a default, so absent keys stay null. The
 * accessor functions and alias properties below only forward to these fields, so changing a field
 * changes every name that reads it.
 */
package app.content2

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One episode (or the sample) of a podcast. The details screen copies the podcast's contentId,
 * rental status, channel, licence type and cover onto each episode.
 */
@Parcelize
data class Episode(
    @SerializedName(value = "episodeUID", alternate = ["chapterUID"]) var episodeId: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("authorName") var authorName: String? = null,
    @SerializedName("coverImage") var coverImage: String? = null,
    @SerializedName("uploadDate") var uploadDate: Long? = null,
    @SerializedName("mediaLength") var mediaLength: Long? = null,
    @SerializedName("duration") var duration: String? = null,
    @SerializedName("fileUrl") var fileUrl: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("authToken") var authToken: String? = null,
    @SerializedName("contentUID") var contentId: String? = null,
    @SerializedName(value = "rentalStatus", alternate = ["status"]) var rentalStatus: String? = null,
    @SerializedName("channelName") var channelName: String? = null,
    @SerializedName("licenseType") var licenseType: String? = null,
    var parentRentalStatus: String? = null
) : Parcelable {
    /**
     * podcastId and resumeId both read contentId; imageUrl and coverUrl both read coverImage.
     */
    val podcastId: String? get() = contentId

    val resumeId: String? get() = contentId

    val imageUrl: String? get() = coverImage

    val coverUrl: String? get() = coverImage

    /** The stream url once fetched, else the file url (the sample plays its file directly). */
    val playbackUri: String? get() = url ?: fileUrl

    fun id() = episodeId

    fun title() = title

    fun author() = authorName

    fun uploadDate() = uploadDate

    /**
     * duration() returns mediaLength, the Long; the duration string comes from durationText().
     */
    fun duration() = mediaLength

    fun durationText() = duration
}
