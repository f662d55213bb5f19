/*
 * Gson model of the podcast-licence answer, where errorCode, message and status wrap data.
 */
package api.response

import com.google.gson.annotations.SerializedName

/** Answer to opening a podcast licence: the playlist (stream) url. */
data class GetPodcastPlaylistResponse(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: PlaylistData? = null
) {
    /**
     * playlist is a plain string and is null when the key is absent.
     */
    data class PlaylistData(
        @SerializedName("playlist") val playlist: String? = null
    )
}
