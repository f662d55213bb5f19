/*
 * Holds up to three optional address lines. Gson fills them from the JSON keys line1 to line3, and
 * Android can pass the object between components as a Parcelable that is written and read back as
 * three strings in a fixed order.
 */
package app.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Address(
    line1: String? = null,
    line2: String? = null,
    line3: String? = null
) : Parcelable {

    @SerializedName("line1")
    val line1: String? = line1

    @SerializedName("line2")
    val line2: String? = line2

    @SerializedName("line3")
    val line3: String? = line3

    /**
     * Reads the lines in the same line1, line2, line3 order that writeToParcel writes them, and
     * null lines come back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(line1)
        parcel.writeString(line2)
        parcel.writeString(line3)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

}
