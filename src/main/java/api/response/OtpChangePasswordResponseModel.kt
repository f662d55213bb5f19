/*
 * Maps a JSON reply through Gson and @SerializedName into an envelope with an error code, a
 * message, a status flag and an OtpResponseModel payload. The payload carries identifiers, an
 * email, a reference code, an otp string and two Long timestamps. It also implements Parcelable:
 * writeToParcel writes strings directly and each Long? behind a 0/1 presence flag.
 * OtpResponseModelCreator reads the fields back in that same order.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * message, status and data are public mutable properties, while errorCode is private and is read
 * here only by equals, hashCode and toString.
 */
class OtpChangePasswordResponseModel {

	@SerializedName("errorCode")
	private var errorCode: String? = null

	@SerializedName("message")
	var message: String? = null

	/**
	 * The no-argument constructor runs this initializer, so when the reply has no "status" key,
	 * status stays false.
	 */
	@SerializedName("status")
	var status: Boolean? = false

	@SerializedName("data")
	var data: OtpResponseModel? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OtpChangePasswordResponseModel) return false

				if (this.errorCode != other.errorCode) { return false }
				if (this.message != other.message) { return false }
				if (this.status != other.status) { return false }
				if (this.data != other.data) { return false }
		return true
	}

	override fun hashCode(): Int {
		var result = 0
		result = 31 * result + (errorCode?.hashCode() ?: 0)
		result = 31 * result + (message?.hashCode() ?: 0)
		result = 31 * result + (status?.hashCode() ?: 0)
		result = 31 * result + (data?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		val sb = StringBuilder()
		sb.append("OtpChangePasswordResponseModel(")
		sb.append("errorCode=")
		sb.append(errorCode)
		sb.append(", ")
		sb.append("message=")
		sb.append(message)
		sb.append(", ")
		sb.append("status=")
		sb.append(status)
		sb.append(", ")
		sb.append("data=")
		sb.append(data)
		sb.append(")")
		return sb.toString()
	}

	class OtpResponseModel(
		@SerializedName("uid")
 		var uid: String? = null,

		@SerializedName("userID")
 		var userID: String? = null,

		@SerializedName("email")
 		private var email: String? = null,

		@SerializedName("referenceCode")
 		var referenceCode: String? = null,

		@SerializedName("transactionDate")
 		private var transactionDate: Long? = 0L,

		@SerializedName("expireDate")
 		var expireDate: Long? = 0L,

		@SerializedName("otp")
 		var otp: String? = null,

		var prefix: String? = null) : Parcelable
	{

						// Compares all eight properties, including the private email and
						// transactionDate and the unannotated prefix.
						override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is OtpResponseModel) return false

							if (this.uid != other.uid) { return false }

							if (this.userID != other.userID) { return false }

							if (this.email != other.email) { return false }

							if (this.referenceCode != other.referenceCode) { return false }

							if (this.transactionDate != other.transactionDate) { return false }

							if (this.expireDate != other.expireDate) { return false }

							if (this.otp != other.otp) { return false }

							if (this.prefix != other.prefix) { return false }

			return true
		}

		// With every field at its default (strings null, both Longs 0L), the fold yields 0, since
		// 0L hashes to 0 and a null adds 0.
		override fun hashCode(): Int {
			var result = 0
							result = 31 * result + (uid?.hashCode() ?: 0)
							result = 31 * result + (userID?.hashCode() ?: 0)
							result = 31 * result + (email?.hashCode() ?: 0)
							result = 31 * result + (referenceCode?.hashCode() ?: 0)
							result = 31 * result + (transactionDate?.hashCode() ?: 0)
							result = 31 * result + (expireDate?.hashCode() ?: 0)
							result = 31 * result + (otp?.hashCode() ?: 0)
							result = 31 * result + (prefix?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String {
			val sb = StringBuilder()
			sb.append("OtpResponseModel(")
							sb.append("uid=")
							sb.append(uid)
								sb.append(", ")
							sb.append("userId=")
							sb.append(userID)
								sb.append(", ")
							sb.append("email=")
							sb.append(email)
								sb.append(", ")
							sb.append("referenceCode=")
							sb.append(referenceCode)
								sb.append(", ")
							sb.append("transactionDate=")
							sb.append(transactionDate)
								sb.append(", ")
							sb.append("expireDate=")
							sb.append(expireDate)
								sb.append(", ")
							sb.append("otp=")
							sb.append(otp)
								sb.append(", ")
							sb.append("prefix=")
							sb.append(prefix)
						sb.append(")")
			return sb.toString()
		}

		override fun describeContents(): Int {
			return 0
		}

		// Writes uid, userID, email, referenceCode, transactionDate, expireDate, otp and prefix,
		// in that order; the creator below must read them in the same sequence.
		override fun writeToParcel(dest: Parcel, flags: Int) {
						dest.writeString(uid)

						dest.writeString(userID)

						dest.writeString(email)

						dest.writeString(referenceCode)

						// A Long? takes a flag int and then a long. expireDate = 0L writes 1 then
						// 0, while null writes only 0, so a default 0L comes back as 0L rather
						// than null.
						if (transactionDate == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeLong(transactionDate!!)
			}

						if (expireDate == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeLong(expireDate!!)
			}

						dest.writeString(otp)

						dest.writeString(prefix)
		}

		// Reads the fields in writeToParcel's order. For each Long?, a flag of 0 yields null and
		// skips the long read.
		class OtpResponseModelCreator() : Parcelable.Creator<OtpResponseModel> {
			override fun createFromParcel(parcel: Parcel): OtpResponseModel {
															val uid: String?
						uid = parcel.readString()
																val userID: String?
						userID = parcel.readString()
																val email: String?
						email = parcel.readString()
																val referenceCode: String?
						referenceCode = parcel.readString()
																val transactionDate: Long?
				 					if (parcel.readInt() == 0) {
						transactionDate = null
					} else {
						transactionDate = parcel.readLong()
					}
																val expireDate: Long?
				 					if (parcel.readInt() == 0) {
						expireDate = null
					} else {
						expireDate = parcel.readLong()
					}
																val otp: String?
						otp = parcel.readString()
																val prefix: String?
						prefix = parcel.readString()
								// Named arguments tie each local to its parameter, so reordering
								// the constructor does not change what is passed. Only the parcel
								// read order above must stay aligned with writeToParcel.
								return OtpResponseModel(
				uid = uid,
				userID = userID,
				email = email,
				referenceCode = referenceCode,
				transactionDate = transactionDate,
				expireDate = expireDate,
				otp = otp,
				prefix = prefix,
			)
			}

			override fun newArray(size: Int): Array<OtpResponseModel?> {
				return arrayOfNulls(size)
			}
		}
		// Exposed through @JvmField as the static CREATOR field, which is where Android looks for
		// the Parcelable creator.
		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<OtpResponseModel> = OtpResponseModelCreator()
		}

			}

	}
