/*
 * Carries the Gson-parsed result of an OTP step, with optional account details, and is Parcelable
 * so it can be passed between Android components. Each writeToParcel writes its fields in a fixed
 * order, and the matching CREATOR reads them back in that same order, so both sides must change
 * together. Nullable values are preceded by a presence int.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable

data class StatusResponseOTPModel(

    @com.google.gson.annotations.SerializedName("data") val data: OtpAccountData? = null,
    @com.google.gson.annotations.SerializedName("status") val status: Boolean? = false,
    @com.google.gson.annotations.SerializedName("message") var message: String? = null,
    @com.google.gson.annotations.SerializedName("errorCode") val errorCode: String? = null

) : Parcelable {
    data class OtpAccountData(

        @com.google.gson.annotations.SerializedName("isNewAccount") val isNewAccount: Boolean?,
        @com.google.gson.annotations.SerializedName("userID") val userID: String?,
        @com.google.gson.annotations.SerializedName("name") val name: String?,
        @com.google.gson.annotations.SerializedName("surname") val surname: String?
    ) : Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A nullable Boolean takes two ints: a 0 flag for null, or a 1 flag followed by 1 for
            // true or 0 for false, so false writes 1 then 0.
            if (isNewAccount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isNewAccount) 1 else 0)
            }

            out.writeString(userID)
            out.writeString(name)
            out.writeString(surname)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String =
            "Data(isNewAccount=$isNewAccount, userID=$userID, name=$name, surname=$surname)"

        companion object CREATOR : Parcelable.Creator<OtpAccountData> {
            override fun createFromParcel(parcel: Parcel): OtpAccountData {
                // Arguments are evaluated left to right, so the flag int is read first and the
                // value int only when the flag is nonzero, followed by the three strings in the
                // order they were written.
                return OtpAccountData(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(), parcel.readString(), parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OtpAccountData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if(data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writes the nested fields straight into this parcel, so createFromParcel must read
            // them inline through OtpAccountData.CREATOR right after the flag.
            data.writeToParcel(out, flags)
        }

        if(status != null) {
            out.writeInt(1)
            out.writeInt(if (status) 1 else 0)
        } else {
            out.writeInt(0)
        }

        out.writeString(message)
        out.writeString(errorCode)
    }

    override fun describeContents(): Int {

        return 0
    }

    companion object CREATOR : Parcelable.Creator<StatusResponseOTPModel> {
        override fun createFromParcel(parcel: Parcel): StatusResponseOTPModel {

            return StatusResponseOTPModel(
                    if (parcel.readInt() == 0) null else OtpAccountData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StatusResponseOTPModel?> {

            return arrayOfNulls(size)
        }
    }
}
