/*
 * Receiver-style wrappers over BundleCompat for reading a Parcelable or a Parcelable list. The
 * reified list form takes the element class from its type argument, so callers can write
 * getParcelableArrayListCompat<Book>(key).
 */
package app.media

import android.os.Bundle
import android.os.Parcelable

/** Bundle-receiver forms of [BundleCompat]. */
@Suppress("UNCHECKED_CAST")
fun <T : Parcelable> Bundle.getParcelableArrayListCompat(key: String?, clazz: Class<T>): ArrayList<T>? =
    BundleCompat.getParcelableArrayListCompat(this, key, clazz) as ArrayList<T>?

inline fun <reified T : Parcelable> Bundle.getParcelableArrayListCompat(key: String?): ArrayList<T>? =
    getParcelableArrayListCompat(key, T::class.java)

fun <T : Parcelable> Bundle.getParcelableCompat(key: String?, clazz: Class<T>): T? =
    BundleCompat.getParcelableCompat(this, key, clazz)
