/*
 * Gson shapes of a reading locator: LocationInfo holds the href, type and timestamp, and nests
 * Location's progress values.
 */
package app.reading3

import com.google.gson.annotations.SerializedName

/** Where the reader stands in a book, as synced with the backend ("locator"). */
class Location2 {
    data class LocationInfo(
        @SerializedName("href") val href: String? = null,
        @SerializedName("locations") val locations: Location? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("timestamp") val timestamp: Long? = null
    )

    /**
     * Every value is a nullable Float, so a locator that lacks any key still parses.
     */
    data class Location(
        @SerializedName("index") val index: Float? = null,
        @SerializedName("position") val position: Float? = null,
        @SerializedName("chapterProgress") val chapterProgress: Float? = null
    )
}
