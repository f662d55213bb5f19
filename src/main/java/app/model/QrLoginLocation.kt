/*
 * Holds a latitude and longitude pair, both 0.0 by default, mapped from JSON by Gson names and
 * compared by value.
 */
package app.model

import com.google.gson.annotations.SerializedName

class QrLoginLocation(
    @SerializedName("latitude")
    private val latitude: Double = 0.0,
    @SerializedName("longitude")
    private val longitude: Double = 0.0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrLoginLocation) return false
        // Each coordinate is checked with compareTo, so two locations are equal only when both
        // doubles compare as equal.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun toString(): String = "QRCodeLoginLocation(latitude=$latitude, longitude=$longitude)"
}
