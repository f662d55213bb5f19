/*
 * Each call appends one parcelable and advances the caller's counter, so reading a list is a loop
 * of readItem calls in write order.
 */
package app.bridge

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads back the items of a list that ParcelListWriter's caller wrote one by one with
 * writeParcelable.
 */
object ParcelListReader {
    /**
     * Reads the next item with [owner]'s class loader into [list] and returns [index] + [step].
     */
    @JvmStatic
    fun <T> readItem(owner: Class<*>, parcel: Parcel, list: MutableList<T>, index: Int, step: Int): Int {
        // The cast to T is unchecked, so a wrong T fails only later, when an element is used.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        list.add(parcel.readParcelable<Parcelable>(owner.classLoader) as T)
        return index + step
    }
}
