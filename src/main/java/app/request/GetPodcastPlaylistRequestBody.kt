/*
 * Gson body requesting an episode's playlist under a license type. Both fields are non-null, and
 * equality and hashing compare them by value, so hash = 31 * episodeId.hashCode() +
 * licenseType.hashCode().
 */
package app.request

import com.google.gson.annotations.SerializedName

class GetPodcastPlaylistRequestBody(
    @SerializedName("episodeUID") private val episodeId: String,
    @SerializedName("licenseType") private val licenseType: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetPodcastPlaylistRequestBody) return false
        if (episodeId != other.episodeId) return false
        if (licenseType != other.licenseType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = episodeId.hashCode()
        result = 31 * result + licenseType.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetPodcastPlaylistRequestBody(episodeId=$episodeId, licenseType=$licenseType)"
    }
}
