/*
 * Holds a list of publishers from JSON, together with displayType and lastEvaluatedKey strings,
 * and makes it a Parcelable. writeToParcel writes a flag for whether the list is present, then its
 * size, then a flag for each entry, and writes each present entry inline. PublisherModelCreator
 * reads the same sequence back, so the two must change together.
 */
package app.library.model

import android.os.Parcel
import android.os.Parcelable

data class PublisherModel(
    @com.google.gson.annotations.SerializedName("publishers")
    val publishers: List<PublisherData?>? = null,
    @com.google.gson.annotations.SerializedName("displayType")
    val displayType: String? = null,
    @com.google.gson.annotations.SerializedName("lastEvaluatedKey")
    val lastEvaluatedKey: String? = null
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: the list [A, null] writes 1, 2, 1, A's three strings, 0, and then displayType
        // and lastEvaluatedKey. A null list writes only 0 before those two strings.
        if (publishers == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(publishers.size)
            for (publisher in publishers) {
                if (publisher == null) {
                    out.writeInt(0)
                    continue
                }
                out.writeInt(1)
                // The entry is written inline without a class name, so the reader must call
                // PublisherData.CREATOR itself instead of readParcelable.
                publisher.writeToParcel(out, flags)
            }
        }
        out.writeString(displayType)
        out.writeString(lastEvaluatedKey)
    }


    class PublisherModelCreator : Parcelable.Creator<PublisherModel> {
        override fun createFromParcel(parcel: Parcel): PublisherModel {
            // A leading non-zero int marks a present list, followed by its size and the entries
            var publishers: ArrayList<PublisherData?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                publishers = ArrayList(size)
                for (index in 0 until size) {
                    publishers.add(if (parcel.readInt() == 0) null else PublisherData.CREATOR.createFromParcel(parcel))
                }
            }
            return PublisherModel(
                publishers = publishers,
                displayType = parcel.readString(),
                lastEvaluatedKey = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out PublisherModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublisherModel> = PublisherModelCreator()
    }
}
