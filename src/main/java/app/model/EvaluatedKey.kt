/*
 * Holds a set of values, mostly nullable strings and numbers, that Gson can map from JSON through
 * the @SerializedName keys and that Android can pass between components as a Parcelable.
 * writeToParcel and the CREATOR's createFromParcel must stay in lockstep: both handle the ten
 * fields in one fixed order, strings directly and each nullable number as an Int flag followed by
 * its value. equals, hashCode and toString cover the same ten fields, so two instances are equal
 * only when every field matches.
 */
package app.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every constructor parameter defaults to null, so a no-argument call is possible; lastPosition is
 * the only property that can be read or written from outside.
 */
class EvaluatedKey(
    @SerializedName("contentUID")
    private var contentId: String? = null,
    @SerializedName("clientUID")
    private var clientId: String? = null,
    @SerializedName("memberUID")
    private var memberUID: String? = null,
    @SerializedName("registerDate")
    private var registerDate: Long? = null,
    @SerializedName("sortKey")
    private var sortKey: String? = null,
    @SerializedName("sortKeyCreator")
    private var sortKeyCreator: String? = null,
    @SerializedName("lastPosition")
    var lastPosition: Int? = null,
    @SerializedName("saleDate")
    private var saleDate: Long? = null,
    @SerializedName("bookUID")
    private var bookId: String? = null,
    @SerializedName("priceTHB")
    private var priceTh: Float? = null,
) : Parcelable {

    /**
     * Returns 0 because no file descriptors or other special objects are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * The order of writes here defines the parcel layout, so reordering or adding a field without
     * mirroring it in createFromParcel makes every later read pick up the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(contentId)
            writeString(clientId)
            writeString(memberUID)
            // nullable numbers are written as a presence flag followed by the value
            if ( registerDate == null ) {
                writeInt( 0 )
            } else {
                writeInt( 1 )
                // For registerDate = 1700 the parcel gets Int 1 and then Long 1700, while a null
                // registerDate writes only Int 0.
                writeLong( registerDate!! )
            }
            writeString(sortKey)
            writeString(sortKeyCreator)
            if ( lastPosition == null ) {
                writeInt( 0 )
            } else {
                writeInt( 1 )
                writeInt( lastPosition!! )
            }
            if ( saleDate == null ) {
                writeInt( 0 )
            } else {
                writeInt( 1 )
                writeLong( saleDate!! )
            }
            writeString(bookId)
            if ( priceTh == null ) {
                writeInt( 0 )
            } else {
                writeInt( 1 )
                writeFloat( priceTh!! )
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EvaluatedKey) return false

        if (contentId != other.contentId) return false
        if (clientId != other.clientId) return false
        if (memberUID != other.memberUID) return false
        if (registerDate != other.registerDate) return false
        if (sortKey != other.sortKey) return false
        if (sortKeyCreator != other.sortKeyCreator) return false
        if (lastPosition != other.lastPosition) return false
        if (saleDate != other.saleDate) return false
        if (bookId != other.bookId) return false
        if (priceTh != other.priceTh) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares, multiplying by 31 at each step, with a null
        // field contributing 0; an instance whose fields are all null hashes to 0.
        var result = contentId?.hashCode() ?: 0
        result = 31 * result + (clientId?.hashCode() ?: 0)
        result = 31 * result + (memberUID?.hashCode() ?: 0)
        result = 31 * result + (registerDate?.hashCode() ?: 0)
        result = 31 * result + (sortKey?.hashCode() ?: 0)
        result = 31 * result + (sortKeyCreator?.hashCode() ?: 0)
        result = 31 * result + (lastPosition?.hashCode() ?: 0)
        result = 31 * result + (saleDate?.hashCode() ?: 0)
        result = 31 * result + (bookId?.hashCode() ?: 0)
        result = 31 * result + (priceTh?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EvaluatedKey(contentId=$contentId, clientId=$clientId, memberUID=$memberUID, registerDate=$registerDate, sortKey=$sortKey, sortKeyCreator=$sortKeyCreator, lastPosition=$lastPosition, saleDate=$saleDate, bookId=$bookId, priceTh=$priceTh)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EvaluatedKey> = object : Parcelable.Creator<EvaluatedKey> {
            override fun createFromParcel(source: Parcel): EvaluatedKey = EvaluatedKey(
                source.readString(),
                source.readString(),
                source.readString(),
                when ( source.readInt() ) {
                    0 -> { null }
                    else -> { source.readLong() }
                },
                source.readString(),
                source.readString(),
                when ( source.readInt() ) {
                    0 -> { null }
                    else -> { source.readInt() }
                },
                when ( source.readInt() ) {
                    0 -> { null }
                    else -> { source.readLong() }
                },
                source.readString(),
                when ( source.readInt() ) {
                    0 -> { null }
                    else -> { source.readFloat() }
                },
            )
            override fun newArray(size: Int): Array<EvaluatedKey?> = arrayOfNulls(size)
        }
    }
}
