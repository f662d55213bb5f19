/*
 * Carries a client's display name, concurrency count and UID, read from JSON under the Gson names
 * and passed between Android components as a Parcelable. writeToParcel and ClientModelCreator must
 * agree on one field order: the name string, then a flag and optional int for concurrent, then the
 * UID string. The CREATOR companion hands unparcelling to ClientModelCreator.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ClientModel(
    @SerializedName("displayName")
    private val displayName: String? = null,

    @SerializedName("concurrent")
    private val concurrent: Int? = 0,

    @SerializedName("clientUID")
    private val clientUID: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p0: Parcel?, p1: Int) {
        p0!!.writeString(displayName)
        // A flag of 0 marks a null count, and 1 is followed by the value, so 5 is written as 1, 5.
        if (concurrent == null) {
            p0.writeInt(0)
        } else {
            p0.writeInt(1)
            p0.writeInt(concurrent)
        }
        p0.writeString(clientUID)
    }

    class ClientModelCreator : Parcelable.Creator<ClientModel> {
        override fun createFromParcel(p0: Parcel?): ClientModel {
            return ClientModel(
                p0!!.readString(),
                if (p0.readInt() == 0) null else p0.readInt(),
                p0.readString()
            )
        }

        override fun newArray(p0: Int): Array<ClientModel?> {
            return arrayOfNulls(p0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClientModel> {
        override fun createFromParcel(parcel: Parcel): ClientModel {
            return ClientModelCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<ClientModel?> {
            return arrayOfNulls(size)
        }
    }
}
