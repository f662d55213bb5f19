/*
 * Holds one page of ebooks and its pagination key as parsed from JSON. toClientContents turns it
 * into a ContentsPage by dropping null ebooks and turning the key into an encoded JSON string. The
 * Parcelable part writes each nullable field as an int flag (0 for null, 1 for present) followed
 * by its data. ClientContentsCreator reads the fields back in exactly that order.
 */
package api.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.media.StringUtils
import app.content2.ContentModel
import com.google.gson.Gson

data class ClientContentsResponseModel(
    @SerializedName("ebooks") val ebooks: List<ContentModel?>?,
    @SerializedName("lastEvaluatedKey") val lastEvaluatedKey: ListVideosResponse.EvaluatedKey?,
) : Parcelable {
    /**
     * Any exception thrown during the conversion is caught: its stack trace is printed and null is
     * returned. For example, ebooks [a, null, b] becomes [a, b], and a null ebooks list stays
     * null.
     */
    fun toClientContents(): ContentsPage? {
        return kotlin.runCatching {
            val ebooks = this.ebooks?.filterNotNullTo(ArrayList<ContentModel>())
            val lastEvaluatedKeyJson = if (this.lastEvaluatedKey != null) {
                Gson().toJson(this.lastEvaluatedKey)
            } else null
            // A null key gives a null cursor in the ContentsPage. Otherwise the key is serialized
            // by Gson and then passed through StringUtils.encode.
            val encodedLastEvaluatedKey =
                if (lastEvaluatedKeyJson != null) StringUtils.encode(lastEvaluatedKeyJson) else null
            ContentsPage(ebooks, encodedLastEvaluatedKey)
        }.getOrElse {
            it.printStackTrace()
            null
        }
    }

    /**
     * The reads must match writeToParcel step for step: ebooks flag, size, each item, then the key
     * flag and the key.
     */
    class ClientContentsCreator : Parcelable.Creator<ClientContentsResponseModel> {
        override fun createFromParcel(parcel: Parcel): ClientContentsResponseModel {
            // A leading 0 marks a null list, otherwise the size and the items follow
            val ebooks = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ContentModel?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable<ContentModel>(ClientContentsResponseModel::class.java.classLoader))
                }
                list
            }
            // A non-zero flag means the key follows, written with writeParcelable.
            val lastEvaluatedKey = if (parcel.readInt() != 0) {
                parcel.readParcelable<ListVideosResponse.EvaluatedKey>(ClientContentsResponseModel::class.java.classLoader)
            } else null
            return ClientContentsResponseModel(ebooks, lastEvaluatedKey)
        }

        override fun newArray(size: Int): Array<ClientContentsResponseModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For ebooks, a 1 flag is followed by the list size and then each item via writeParcelable. So
     * a two-item list is written as 1, 2, item, item.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (ebooks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ebooks.size)
            for (ebook in ebooks) {
                parcel.writeParcelable(ebook, flags)
            }
        }
        if (lastEvaluatedKey == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeParcelable(lastEvaluatedKey, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientContentsResponseModel> = ClientContentsCreator()
    }
}
