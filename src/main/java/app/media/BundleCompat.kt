package app.media

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import java.util.ArrayList

object BundleCompat {
    /**
     * Extracts a list of Parcelables from a Bundle in a safe, backward-compatible way.
     * This is needed because getParcelableArrayList has different signatures on API >= 33.
     * @param bundle The Bundle to extract from.
     * @param key The key for the ArrayList.
     * @param clazz The specific Class of the objects in the list.
     * @return The ArrayList of Parcelables, or null if not found or an error occurs.
     */
    @Suppress("DEPRECATION")
    fun <T : Parcelable> getParcelableArrayListCompat(
        bundle: Bundle,
        key: String?,
        clazz: Class<T>
    ): ArrayList<T>? {
        try {
            // Below API 33 clazz is not used, so list elements are not checked against it; only
            // the API 33+ call is given the expected class.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The correct, type-safe method for API 33 and above.
                bundle.getParcelableArrayList(key, clazz)
            } else {
                // The older method for API levels below 33.
                bundle.getParcelableArrayList(key)
            }
        } catch (ex: Throwable) {
            // Any failure, including an unexpected type, is printed and becomes a null result, the
            // same as a missing key.
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Safely extracts a Parcelable object from a Bundle.
     * This is needed because getParcelable has different signatures on API >= 33.
     * @param bundle The Bundle to extract from.
     * @param key The key for the Parcelable.
     * @param clazz The specific Class of the Parcelable.
     * @return The Parcelable object, or null if not found or an error occurs.
     */
    @Suppress("DEPRECATION")
    fun <T : Parcelable?> getParcelableCompat(bundle: Bundle, key: String?, clazz: Class<T>): T? {
        var parceled: T? = null

        try {
            // As with the list variant, clazz is only passed to the API 33+ call.
            parceled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The correct, type-safe method for API 33 and above.
                bundle.getParcelable(key, clazz)
            } else {
                // The older method for API levels below 33.
                bundle.getParcelable(key)
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        return parceled
    }

    /**
     * Safely extracts the Serializable stored under "publication" from a Bundle.
     */
    fun getSerializableCompat(bundle: Bundle): Serializable? {
        // Stays null when the key is absent or the read throws.
        var serializable: Serializable? = null

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                serializable = BundleApi33.getSerializable(bundle)
            } else {
                val applicant = bundle.getSerializable("publication")
                // getSerializable already returns Serializable?, so this check only filters out
                // null.
                if (applicant is Serializable) {
                    serializable = applicant
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        return serializable
    }
}
