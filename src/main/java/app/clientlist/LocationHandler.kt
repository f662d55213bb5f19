/*
 * Stores a location's coordinates on the bottom sheet; a null location is only logged and the
 * previous coordinates stay.
 */
package app.clientlist

import android.location.Location
import android.util.Log

class LocationHandler(private val owner: ClientListBottomSheet) : Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        if (location != null) {
            val latitude = location.latitude
            owner.currentLatitude = latitude
            owner.currentLongitude = location.longitude
        } else {
            Log.d("getUserLocation", "No location found")
        }
    }
}
