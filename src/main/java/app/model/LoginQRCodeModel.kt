/*
 * Carries Gson-mapped values under the keys anonymousLogin, clientUID, exp, iat, name, qrcodeType
 * and qrcodeUID, and can cross Android component boundaries as a Parcelable. writeToParcel and
 * createFromParcel share one order: the Boolean as flag plus value, clientUid, the two Int fields
 * each as flag plus value, then three strings. Only anonymousLogin can be read from outside,
 * through getAnonymousLogin.
 */
package app.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * No parameter has a default, so every caller must pass all seven values, nulls included.
 */
class LoginQRCodeModel (
    @SerializedName("anonymousLogin")
    private var anonymousLogin: Boolean?,
    @SerializedName("clientUID")
    private var clientUid: String?,
    @SerializedName("exp")
    private var exp: Int?,
    @SerializedName("iat")
    private var iat: Int?,
    @SerializedName("name")
    private var name: String?,
    @SerializedName("qrcodeType")
    private var qrCodeType: String?,
    @SerializedName("qrcodeUID")
    private var qrCodeUid: String?
) : Parcelable {

    fun getAnonymousLogin() : Boolean?{
        return anonymousLogin
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // nullable values are written as a presence flag followed by the value
            if ( anonymousLogin == null ) {
                writeInt( 0 )
            } else {
                writeInt( 1 )
                // The Boolean is stored as an Int after its presence flag, so false becomes the
                // pair 1, 0, which stays distinct from null, written as a lone 0.
                writeInt( if ( anonymousLogin!! ) 1 else 0 )
            }
            writeString(clientUid)
            if ( exp == null ) {
                writeInt( 0 )
            } else {
                writeInt( 1 )
                writeInt( exp!! )
            }
            if ( iat == null ) {
                writeInt( 0 )
            } else {
                writeInt( 1 )
                writeInt( iat!! )
            }
            writeString(name)
            writeString(qrCodeType)
            writeString(qrCodeUid)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginQRCodeModel) return false

        if (anonymousLogin != other.anonymousLogin) return false
        if (clientUid != other.clientUid) return false
        if (exp != other.exp) return false
        if (iat != other.iat) return false
        if (name != other.name) return false
        if (qrCodeType != other.qrCodeType) return false
        if (qrCodeUid != other.qrCodeUid) return false

        return true
    }

    /**
     * exp and iat are added as their own Int values, and a null in any field contributes 0 to the
     * 31-based fold.
     */
    override fun hashCode(): Int {
        var result = anonymousLogin?.hashCode() ?: 0
        result = 31 * result + (clientUid?.hashCode() ?: 0)
        result = 31 * result + (exp ?: 0)
        result = 31 * result + (iat ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (qrCodeType?.hashCode() ?: 0)
        result = 31 * result + (qrCodeUid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoginQRCodeModel(anonymousLogin=$anonymousLogin, clientUID=$clientUid, exp=$exp, iat=$iat, name=$name, qrCodeType=$qrCodeType, qrCodeUID=$qrCodeUid)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginQRCodeModel> =
            object : Parcelable.Creator<LoginQRCodeModel> {
                override fun createFromParcel(source: Parcel): LoginQRCodeModel =
                    LoginQRCodeModel(
                        when ( source.readInt() ) {
                            0 -> { null }
                            else -> { source.readInt() != 0 }
                        },
                        source.readString(),
                        when ( source.readInt() ) {
                            0 -> { null }
                            else -> { source.readInt() }
                        },
                        when ( source.readInt() ) {
                            0 -> { null }
                            else -> { source.readInt() }
                        },
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<LoginQRCodeModel?> = arrayOfNulls(size)
            }
    }
}
