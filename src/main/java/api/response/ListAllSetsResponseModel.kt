/*
 * Gson-mapped reply listing sets, with the usual error code, message and status envelope around
 * Data. Data accepts the list under either the sets or the subscriptions key, and its setType and
 * setTitle are mutable, unannotated fields. Each SetItem is Parcelable so it can be passed between
 * Android components, and its four strings are written and read back in the same order.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ListAllSetsResponseModel(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: Data? = null,
) {

    data class Data(
        @SerializedName("sets", alternate = ["subscriptions"]) val sets: List<SetItem>? = null,
        var setType: String? = null,
        var setTitle: String? = null,
    )

    data class SetItem(
        @SerializedName("imagePath", alternate = ["coverImage"]) val imagePath: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("uid") val id: String?,
        @SerializedName("subscriptionType") val subscriptionType: String?,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imagePath)
            parcel.writeString(title)
            parcel.writeString(id)
            parcel.writeString(subscriptionType)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SetItem> {
            override fun createFromParcel(parcel: Parcel): SetItem =
                SetItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<SetItem?> = arrayOfNulls(size)
        }
    }
}
