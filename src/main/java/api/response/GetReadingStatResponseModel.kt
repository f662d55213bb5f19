/*
 * Holds a reading-statistics API response that Gson fills from the JSON keys in the SerializedName
 * annotations, and lets it be passed through an Android Parcel. ReadingStatResponse wraps the
 * status envelope and a ReadingStatData payload, which in turn holds the ContentDetail, Image,
 * LicenseDetail, ReadingTime and ReadingTimePerDay objects. Each class's writeToParcel writes its
 * fields in a fixed order, and its Parcel constructor must read them back in exactly that order.
 * Nested objects are written inline and read back by calling the nested CREATOR directly, so a
 * change to a field's order or type must be made in both methods at once.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Envelope for one response: errorCode, message and status come from the JSON, data is the
 * payload, and licenseId is a mutable field with no SerializedName key that defaults to an empty
 * string.
 */
data class ReadingStatResponse(
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("status")
    val status: Boolean? = null,
    @SerializedName("data")
    val data: ReadingStatData? = null,
    @JvmField
    var licenseId: String = ""
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. For status the first int is the presence
     * flag and the second is the value: false is written as 1 then 0, so the first read is not 0
     * and the second read gives false. The last read uses !! because licenseId is non-null when
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) ReadingStatData.createFromParcel(parcel) else null,
        parcel.readString()!!
    ) {
    }

    // Nullable values are preceded by a presence flag: 0 for null, 1 for a value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so the two nullable strings need no
        // presence flag.
        parcel.writeString(errorCode)
        parcel.writeString(message)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean is stored as an int, 1 for true and 0 for false, and the constructor
            // treats any nonzero value as true.
            parcel.writeInt(if (status) 1 else 0)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested objects are written inline with no class name, so the reader must call
            // ReadingStatData.createFromParcel directly and not a generic readParcelable.
            data.writeToParcel(parcel, flags)
        }
        // licenseId comes last to match the final readString in the Parcel constructor.
        parcel.writeString(licenseId)

    }

    /**
     * 0 means no field holds a file descriptor, and the same holds for every nested class below.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework finds it as the static creator field. newArray
     * returns an array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ReadingStatResponse> {
        override fun createFromParcel(parcel: Parcel): ReadingStatResponse {
            return ReadingStatResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReadingStatResponse?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Payload of the response. Every field is nullable and has no default, so each absent JSON key
     * stays null, and the parcel code writes a flag for every field that is not a plain string.
     */
    data class ReadingStatData(
        @SerializedName("contentDetail")
        val contentDetail: ContentDetail?,
        @SerializedName("image")
        val image: Image?,
        @SerializedName("licenseDetail")
        val licenseDetail: LicenseDetail?,
        @SerializedName("memberName")
        val memberName: String?,
        @SerializedName("readingTime")
        val readingTime: List<ReadingTime?>?,
        @SerializedName("readingTimePerDay")
        val readingTimePerDay: List<ReadingTimePerDay?>?,
        @SerializedName("totalTime")
        val totalTime: Long?,
        @SerializedName("redirectURL")
        val redirectURL: String?
    ) : Parcelable {
        /**
         * Reads the three nested objects, then memberName, then both lists, totalTime and
         * redirectURL. A list is stored as a presence flag, a size and one record per element. For
         * example, readingTime = [a, null] is written as 1, 2, 1, a's fields, 0.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else ContentDetail.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Image.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LicenseDetail.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // The size is read only after a nonzero presence flag. It sets the ArrayList
                // capacity and the number of element records to consume.
                val size = parcel.readInt()
                ArrayList<ReadingTime?>(size).apply {
                    repeat(size) {
                        // Each element has its own flag, so null entries inside the list survive
                        // the round trip in their positions.
                        add(if (parcel.readInt() == 0) null else ReadingTime.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<ReadingTimePerDay?>(size).apply {
                    repeat(size) {
                        add(if (parcel.readInt() == 0) null else ReadingTimePerDay.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString()
        ) {
        }

        /**
         * Write order must match the constructor field for field. Moving one block shifts every
         * later read and misaligns the rest of the parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (contentDetail == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                contentDetail.writeToParcel(parcel, flags)
            }
            if (image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            if (licenseDetail == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                licenseDetail.writeToParcel(parcel, flags)
            }
            parcel.writeString(memberName)
            if (readingTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The size goes before the elements so the reader knows how many flag-and-body
                // records follow.
                parcel.writeInt(readingTime.size)
                for (item in readingTime) {
                    // A null element is written as a single 0 with no body, which the reader's
                    // per-element flag check expects.
                    if (item == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
            if (readingTimePerDay == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(readingTimePerDay.size)
                for (item in readingTimePerDay) {
                    if (item == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        item.writeToParcel(parcel, flags)
                    }
                }
            }
            // totalTime is written as a flag, then a long only when it is present.
            if (totalTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(totalTime)
            }
            // redirectURL is the last field, written without a flag because writeString handles
            // null.
            parcel.writeString(redirectURL)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReadingStatData> {
            override fun createFromParcel(parcel: Parcel): ReadingStatData {
                return ReadingStatData(parcel)
            }

            override fun newArray(size: Int): Array<ReadingStatData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Image holds three nullable strings. Each is written directly with no flags, but footer,
     * header and body must stay in the same order on both sides.
     */
    data class Image(
        @SerializedName("footer")
        val footer: String?,
        @SerializedName("header")
        val header: String?,
        @SerializedName("body")
        val body: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(footer)
            parcel.writeString(header)
            parcel.writeString(body)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                return Image(parcel)
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * License period and progress. All three are nullable primitives, so each is preceded by a 0
     * or 1 flag.
     */
    data class LicenseDetail(
        @SerializedName("expireDate")
        val expireDate: Long?,
        @SerializedName("startDate")
        val startDate: Long?,
        @SerializedName("totalProgression")
        val totalProgression: Float?
    ) : Parcelable {
        /**
         * Reads expireDate, startDate and totalProgression in that order. A 0 flag consumes no
         * value and leaves the field null.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() != 0) parcel.readFloat() else null
        ) {
        }

        /**
         * Writes each value only when it is non-null. Otherwise only the 0 flag is written, which
         * keeps the record shorter.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (expireDate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(expireDate)
            }
            if (startDate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(startDate)
            }
            if (totalProgression == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(totalProgression)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LicenseDetail> {
            override fun createFromParcel(parcel: Parcel): LicenseDetail {
                return LicenseDetail(parcel)
            }

            override fun newArray(size: Int): Array<LicenseDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Details of one content item. Of the nine fields, only pageCount is a primitive, so it alone
     * carries a presence flag between the string fields.
     */
    data class ContentDetail(
        @SerializedName("contentUID")
        val contentUID: String?,
        @SerializedName("coverImage")
        val coverImage: String?,
        @SerializedName("coverImageWebp")
        val coverImageWebp: String?,
        @SerializedName("pageCount")
        val pageCount: Int?,
        @SerializedName("publisherName")
        val publisherName: String?,
        @SerializedName("publisherUID")
        val publisherUID: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("writerID")
        val writerID: String?,
        @SerializedName("writerName")
        val writerName: String?
    ) : Parcelable {
        /**
         * pageCount is read as a flag and then an int. The strings on either side are read
         * directly.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * The fourth slot holds the pageCount flag, plus the int when present. The constructor
         * reads it in that position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contentUID)
            parcel.writeString(coverImage)
            parcel.writeString(coverImageWebp)
            if (pageCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(pageCount)
            }
            parcel.writeString(publisherName)
            parcel.writeString(publisherUID)
            parcel.writeString(title)
            parcel.writeString(writerID)
            parcel.writeString(writerName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ContentDetail> {
            override fun createFromParcel(parcel: Parcel): ContentDetail {
                return ContentDetail(parcel)
            }

            override fun newArray(size: Int): Array<ContentDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One reading-time entry. Five nullable numbers each carry a flag, while licenseUID sits
     * unflagged between readingTime and readingTimePercent.
     */
    data class ReadingTime(
        @SerializedName("timeStamp")
        val timeStamp: Long?,
        @SerializedName("startDate")
        val startDate: Long?,
        @SerializedName("expireDate")
        val expireDate: Long?,
        @SerializedName("readingTime")
        val readingTime: Int?,
        @SerializedName("licenseUID")
        val licenseUID: String?,
        @SerializedName("readingTimePercent")
        val readingTimePercent: Float?
    ) : Parcelable {
        /**
         * An entry with only licenseUID set is read as four 0 flags, the string, then one more 0
         * flag.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readFloat()
        ) {
        }

        /**
         * Each of the longs, the int and the float is written as a 1 flag plus its value when
         * present, or a lone 0 when null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (timeStamp == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(timeStamp)
            }
            if (startDate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(startDate)
            }
            if (expireDate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(expireDate)
            }
            if (readingTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(readingTime)
            }
            parcel.writeString(licenseUID)
            if (readingTimePercent == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(readingTimePercent)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReadingTime> {
            override fun createFromParcel(parcel: Parcel): ReadingTime {
                return ReadingTime(parcel)
            }

            override fun newArray(size: Int): Array<ReadingTime?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reading total for one day: a date as a long, a time as an int and a percent as a float, all
     * nullable and flagged.
     */
    data class ReadingTimePerDay(
        @SerializedName("date")
        val date: Long?,
        @SerializedName("readingTime")
        val readingTime: Int?,
        @SerializedName("readingTimePercent")
        val readingTimePercent: Float?
    ) : Parcelable {
        /**
         * Reads the fields in the order the writer uses: date, readingTime, then
         * readingTimePercent.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() != 0) parcel.readFloat() else null
        ) {
        }

        /**
         * Writes each field as a flag followed by its value when present, matching the three reads
         * in the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (date == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(date)
            }
            if (readingTime == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(readingTime)
            }
            if (readingTimePercent == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(readingTimePercent)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReadingTimePerDay> {
            override fun createFromParcel(parcel: Parcel): ReadingTimePerDay {
                return ReadingTimePerDay(parcel)
            }

            override fun newArray(size: Int): Array<ReadingTimePerDay?> {
                return arrayOfNulls(size)
            }
        }
    }
}
