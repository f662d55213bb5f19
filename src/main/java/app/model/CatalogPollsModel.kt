/*
 * Catalog vote polls mapped from JSON by Gson that can also travel through an Android Parcel. The
 * outer model writes a presence flag for the list, then its size, then a presence flag before each
 * poll, and each poll writes its own fields through CatalogPoll.writeToParcel. Each CREATOR reads
 * the same sequence back in the same order, so the write and read sides must change together.
 * CatalogPoll writes each nullable number or boolean as a presence int followed by the value,
 * strings directly, and contents as a size plus one parcelable per item. Besides parceling, each
 * poll builds a non-negative gap text from its two counts and a start-to-end period string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.content2.ContentModel
import com.google.android.gms.internal.measurement.j6_2
import com.google.gson.annotations.SerializedName
import kotlin.math.max

data class CatalogPollsModel(
    @SerializedName("catalogsPoll") var catalogPolls: List<CatalogPoll?>? = null
) : Parcelable {

    /**
     * Returns zero because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, the list [pollA, null] writes 1, 2, 1, then pollA's fields, then 0; a null list
     * writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val polls = catalogPolls
        if (polls == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(polls.size)
            for (poll in polls) {
                if (poll == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    poll.writeToParcel(out, flags)
                }
            }
        }
    }

    /**
     * The companion is named CREATOR so the Android framework finds it under the required static
     * field name.
     */
    companion object CREATOR : Parcelable.Creator<CatalogPollsModel> {
        override fun createFromParcel(parcel: Parcel): CatalogPollsModel {
            var polls: ArrayList<CatalogPoll?>? = null
            // A zero flag leaves polls null, which matches a null catalogPolls on the write side,
            // so a null list and an empty list stay distinct.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                polls = ArrayList(size)
                for (i in 0 until size) {
                    // Each entry's flag picks either null or a nested read that consumes exactly
                    // the fields CatalogPoll.writeToParcel wrote for it.
                    polls.add(if (parcel.readInt() == 0) null else CatalogPoll.CREATOR.createFromParcel(parcel))
                }
            }
            return CatalogPollsModel(polls)
        }

        override fun newArray(size: Int): Array<CatalogPollsModel?> = arrayOfNulls(size)
    }

    /**
     * One poll as returned by the API; the alternate names let Gson also fill the dates from
     * endDate and startDate keys.
     */
    data class CatalogPoll(
        @SerializedName("uid") var catalogId: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("isVoted") var isVoted: Boolean? = false,
        @SerializedName("bgColor") var bgColor: String? = null,
        @SerializedName("coverImage") var coverImage: String? = null,
        @SerializedName("voteEndDate", alternate = ["endDate"]) var voteEndDate: Long? = 0,
        @SerializedName("voteStartDate", alternate = ["startDate"]) var voteStartDate: Long? = 0,
        @SerializedName("concurrent") var concurrent: Int? = 0,
        @SerializedName("activeConcurrent") var activeConcurrent: Int? = 0,
        @SerializedName("contents") var contents: List<ContentModel>? = null,
        @SerializedName("lastEvaluatedKey") var lastEvaluatedKey: String? = null
    ) : Parcelable {

        /**
         * Null counts are treated as zero and negative gaps are clamped to zero, so concurrent 5
         * and activeConcurrent 3 give " 2", while 3 and 5 give " 0"; the leading space is part of
         * the result.
         */
        fun getConcurrentGapText(): String {
            val gapCount = max(0, (concurrent ?: 0) - (activeConcurrent ?: 0))
            return " $gapCount"
        }

        /**
         * Passes each timestamp (null becomes 0) with its own pattern to j6_2.h and joins the two
         * results with " - ". A null result becomes an empty side, and any Throwable is printed
         * and yields null.
         */
        fun formatVotePeriod(fromPattern: String, toPattern: String): String? {
            try {
                val startStr = j6_2.h(voteStartDate ?: 0, fromPattern) ?: ""
                val endStr = j6_2.h(voteEndDate ?: 0, toPattern) ?: ""
                return "$startStr - $endStr"
            } catch (t: Throwable) {
                t.printStackTrace()
                return null
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here is the wire format: a null isVoted writes 0, while false writes 1
         * then 0, and the Longs and Ints follow the same flag-then-value rule.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(catalogId)
            out.writeString(title)
            val voted = isVoted
            if (voted == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (voted) 1 else 0)
            }
            out.writeString(bgColor)
            out.writeString(coverImage)
            val endDate = voteEndDate
            if (endDate == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(endDate)
            }
            val startDate = voteStartDate
            if (startDate == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(startDate)
            }
            val concurrentCount = concurrent
            if (concurrentCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(concurrentCount)
            }
            val activeCount = activeConcurrent
            if (activeCount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(activeCount)
            }
            val contentList = contents
            if (contentList == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(contentList.size)
                // writeParcelable stores each item's class name with its data so that
                // readParcelable can rebuild the item.
                for (content in contentList) {
                    out.writeParcelable(content, flags)
                }
            }
            out.writeString(lastEvaluatedKey)
        }

        companion object CREATOR : Parcelable.Creator<CatalogPoll> {
            override fun createFromParcel(parcel: Parcel): CatalogPoll {
                val catalogId = parcel.readString()
                val title = parcel.readString()
                // The read order mirrors writeToParcel; the presence int is consumed first, and
                // the value is read only when that flag is nonzero.
                val isVoted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val bgColor = parcel.readString()
                val coverImage = parcel.readString()
                val voteEndDate = if (parcel.readInt() == 0) null else parcel.readLong()
                val voteStartDate = if (parcel.readInt() == 0) null else parcel.readLong()
                val concurrent = if (parcel.readInt() == 0) null else parcel.readInt()
                val activeConcurrent = if (parcel.readInt() == 0) null else parcel.readInt()
                var contents: ArrayList<ContentModel>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    contents = ArrayList(size)
                    for (i in 0 until size) {
                        // CatalogPoll's class loader resolves the ContentModel class named in the
                        // parcel.
                        contents.add(parcel.readParcelable(CatalogPoll::class.java.classLoader))
                    }
                }
                // lastEvaluatedKey is read last because it is written after the optional contents
                // block.
                val lastEvaluatedKey = parcel.readString()
                return CatalogPoll(
                    catalogId,
                    title,
                    isVoted,
                    bgColor,
                    coverImage,
                    voteEndDate,
                    voteStartDate,
                    concurrent,
                    activeConcurrent,
                    contents,
                    lastEvaluatedKey
                )
            }

            override fun newArray(size: Int): Array<CatalogPoll?> = arrayOfNulls(size)
        }
    }
}
