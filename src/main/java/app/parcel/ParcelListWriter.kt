/*
 * Lets a Parcelable writer emit the flag and size prefix of a list in one call, then loop over the
 * items.
 */
package app.parcel

import android.os.Parcel

/**
 * Writes the head of a non-null list to a parcel: the presence [flag], then the size. The caller
 * writes the items from the returned iterator.
 */
object ParcelListWriter {
    @JvmStatic
    fun <T> write(dest: Parcel, flag: Int, list: List<T>): Iterator<T> {
        dest.writeInt(flag)
        dest.writeInt(list.size)
        return list.iterator()
    }

    /**
     * Same as write, under a second name.
     */
    @JvmStatic fun <T> writeHeader(dest: Parcel, flag: Int, list: List<T>): Iterator<T> = write(dest, flag, list)
}
