/*
 * Lets the Gson-parsed login devices reply travel through an Android Parcel. writeToParcel writes
 * errorCode, message, a flagged status and a flagged MemberDataModel, and CREATOR reads them back
 * in exactly that order. A field added to or moved on one side must therefore change the other
 * side the same way, or every later read will be misaligned.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import app.model.MemberDataModel
import com.google.gson.annotations.SerializedName

data class LoginActiveDevicesModel(

	@field:SerializedName("data")
	val data: MemberDataModel? = null,

	@field:SerializedName("status")
	val status: Boolean? = false,

	@field:SerializedName("errorCode")
	val errorCode: String? = null,

	@field:SerializedName("message")
	val message: String? = null
) : Parcelable {

	// Hash follows the field order errorCode, message, status, data
	override fun hashCode(): Int {
		// Worked example: with only status set to true, the result is 0, then 0, then 1231 (the
		// hash of Boolean true), then 1231 × 31 = 38161. With all fields null the result is 0.
		var result = errorCode?.hashCode() ?: 0
		result = result * 31 + (message?.hashCode() ?: 0)
		result = result * 31 + (status?.hashCode() ?: 0)
		result = result * 31 + (data?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "LoginActiveDevicesModel(errorCode=$errorCode, message=$message, status=$status, data=$data)"
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(errorCode)
		out.writeString(message)
		if (status == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			// The presence flag 1 is written first, then the value as 1 or 0.
			out.writeInt(if (status) 1 else 0)
		}
		if (data == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			// The nested model writes its own fields inline, so it must be read back with
			// MemberDataModel.CREATOR at this same position.
			data.writeToParcel(out, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<LoginActiveDevicesModel> {
		override fun createFromParcel(parcel: Parcel): LoginActiveDevicesModel {
			val errorCode = parcel.readString()
			val message = parcel.readString()
			// Each nullable value is preceded by a presence flag
			val status = if (parcel.readInt() == 0) null else parcel.readInt() != 0
			val data = if (parcel.readInt() != 0) MemberDataModel.CREATOR.createFromParcel(parcel) else null
			// The arguments follow the constructor's declared order (data, status, errorCode,
			// message), not the order in which they were read.
			return LoginActiveDevicesModel(data, status, errorCode, message)
		}

		override fun newArray(size: Int): Array<LoginActiveDevicesModel?> {
			return arrayOfNulls(size)
		}
	}
}
