package app.library.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import app.content2.ContentModel
import app.util.text.CollectionUtils

/**
 * Top-level section record. displayType and contents are var and can be reassigned after parsing,
 * while the other properties are fixed. The JSON key category feeds the categories property.
 * Unlike most nested types here, this class has no no-argument constructor, so missing JSON keys
 * are not given defaults.
 */
data class LibrarySectionStringIdModel(
    @SerializedName("type") val type: String?,
    @SerializedName("displayType") var displayType: String?,
    @SerializedName("sectionType") val sectionType: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("setType") val setType: String?,
    @SerializedName("contentType") val contentType: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("category") val categories: CategoryContentType?,
    @SerializedName("sponsors") val sponsors: List<Sponsor?>?,
    @SerializedName("contents") var contents: List<BookModel?>?,
    @SerializedName("sets") val sets: List<OverviewSets?>?,
    @SerializedName("publishers") val publishers: List<Publisher?>?
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor; every nested type does the same.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes eight strings, then categories, sponsors, contents, sets and publishers, each behind
     * a presence flag. A list is written as flag 1, then its size, then for each element either 0
     * for null or 1 followed by that element's own fields. A null list is a single 0, so an empty
     * list (1, 0) is read back as an empty list and not as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(displayType)
        parcel.writeString(sectionType)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(setType)
        parcel.writeString(contentType)
        parcel.writeString(description)
        // categories is a val, so the null check smart-casts it and the nested writeToParcel call
        // needs no extra null assertion.
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categories.writeToParcel(parcel, flags)
        }
        // Example: sponsors = [null, s] writes 1, 2, 0, 1 and then the eight fields of s. The
        // reader turns the element flag 0 back into a null entry.
        if (sponsors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sponsors.size)
            val _result = sponsors.iterator()
            while (_result.hasNext()) {
                val _item = (_result.next()) as Sponsor?
                if (_item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    _item.writeToParcel(parcel, flags)
                }
            }
        }
        // contents is a var, and Kotlin will not smart-cast a var after a null check, so it is
        // copied to a local first. The size and the elements written then come from the same list
        // reference.
        val contents = this.contents
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contents.size)
            val _result = contents.iterator()
            while (_result.hasNext()) {
                val _item = (_result.next()) as BookModel?
                if (_item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    _item.writeToParcel(parcel, flags)
                }
            }
        }
        // sets and publishers use the same flag, size and per-element-flag layout as sponsors, in
        // that order, after contents.
        if (sets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sets.size)
            val _result = sets.iterator()
            while (_result.hasNext()) {
                val _item = (_result.next()) as OverviewSets?
                if (_item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    _item.writeToParcel(parcel, flags)
                }
            }
        }
        if (publishers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(publishers.size)
            val _result = publishers.iterator()
            while (_result.hasNext()) {
                val _item = (_result.next()) as Publisher?
                if (_item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    _item.writeToParcel(parcel, flags)
                }
            }
        }
    }

    data class BookModel(
        @SerializedName("licenseType") val licenseType: String?,
        @SerializedName("licenseUID") val licenseId: String?,
        @SerializedName("channelName") val channelName: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("contentType") val contentType: String?,
        @SerializedName("contentUID") val contentId: String?,
        @SerializedName("pageCount") val pageCount: Int?,
        @SerializedName("fileType") val fileType: String?,
        @SerializedName("fileSize") val fileSize: Double?,
        @SerializedName("status") val status: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("coverImageWebp") val coverImageWebp: String?,
        @SerializedName("coverImage") val coverImage: String?,
        @SerializedName("subcatName") val subcategoryName: String?,
        @SerializedName("subcatId") val subcategoryId: String?,
        @SerializedName("catName") val categoryName: String?,
        @SerializedName("catId") val categoryId: String?,
        @SerializedName("publisherName") val publisherName: String?,
        @SerializedName("authorName") val authorName: String?,
        @SerializedName("creatorUID") val creatorId: String?,
        @SerializedName("writerID") val writerId: String?,
        @SerializedName("remainConcurrent") val remainConcurrent: Int?,
        @SerializedName("concurrentInPool") val concurrentInPool: List<ConcurrentItem>?,
        @SerializedName("concurrent") val concurrent: Int?,
        @SerializedName("rentTimeLimit") val rentTimeLimit: Long?,
        @SerializedName("rentalStatus") val rentalStatus: String?,
        @SerializedName("rentalPeriod") val rentalPeriod: Long?,
        @SerializedName("totalRent") val totalRent: Int?,
        @SerializedName(value = "waitingAmount", alternate = ["waiting"]) val waitingAmount: Int?,
        @SerializedName("waitingQueue") val waitingQueue: Int?,
        @SerializedName("registerDate") val registerDate: Long?,
        @SerializedName("expireDate") val expireDate: Long?,
        @SerializedName("returnDate") val returnDate: Long?,
        @SerializedName("startDate") val startDate: Long?,
        @SerializedName("sortKey") val sortKey: String?,
        @SerializedName("memberUID") val memberId: String?,
        @SerializedName("clientUID") val clientId: String?,
        @SerializedName("bgColor") val bgColor: String?,
        @SerializedName("qrCode") val qrCode: String?,
        @SerializedName(value = "relatedEbooks", alternate = ["relatedContents"]) val relatedEbooks: List<BookModel?>?,
        val subcategoryIdStr: String? = null,
        val categoryIdStr: String? = null,
        val writerIdStr: String? = null
    ) : Parcelable {

        // Gson calls a no-argument constructor when one exists, so keys missing from the JSON keep
        // these values instead of null. licenseType, licenseId and sortKey start as empty strings.
        // pageCount, status, remainConcurrent, totalRent, waitingAmount and waitingQueue start as
        // 0, and fileSize as 0.0. rentTimeLimit, rentalPeriod, registerDate, expireDate,
        // returnDate and startDate start as 0L. Everything else stays null, including concurrent
        // and both lists.
        constructor() : this("", "", null, null, null, null, 0, null, 0.0, 0, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, 0L, null, 0L, 0, 0, 0, 0L, 0L, 0L, 0L, "", null, null, null, null, null, null, null, null)

        override fun describeContents(): Int {
            return 0
        }

        // Writes all 43 properties in declaration order. Each nullable Int, Double or Long gets a
        // 0/1 flag before its value, because writeInt, writeDouble and writeLong take non-null
        // primitives. Example: pageCount = 120 writes 1 then 120, while pageCount = null writes
        // only 0, so the reader must check the flag before reading a value.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(licenseType)
            parcel.writeString(licenseId)
            parcel.writeString(channelName)
            parcel.writeString(description)
            parcel.writeString(contentType)
            parcel.writeString(contentId)
            if (pageCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(pageCount)
            }
            parcel.writeString(fileType)
            if (fileSize == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(fileSize)
            }
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(status)
            }
            parcel.writeString(title)
            parcel.writeString(coverImageWebp)
            parcel.writeString(coverImage)
            parcel.writeString(subcategoryName)
            parcel.writeString(subcategoryId)
            parcel.writeString(categoryName)
            parcel.writeString(categoryId)
            parcel.writeString(publisherName)
            parcel.writeString(authorName)
            parcel.writeString(creatorId)
            parcel.writeString(writerId)
            if (remainConcurrent == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(remainConcurrent)
            }
            // concurrentInPool holds non-null ConcurrentItem elements, so unlike the other lists
            // its elements get no per-element flag, and createFromParcel reads them the same way.
            // Example: two items write 1, 2 and then both items' fields back to back.
            if (concurrentInPool == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(concurrentInPool.size)
                val _result = concurrentInPool.iterator()
                while (_result.hasNext()) {
                    val _item = (_result.next()) as ConcurrentItem
                    _item.writeToParcel(parcel, flags)
                }
            }
            if (concurrent == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(concurrent)
            }
            if (rentTimeLimit == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(rentTimeLimit)
            }
            parcel.writeString(rentalStatus)
            if (rentalPeriod == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(rentalPeriod)
            }
            if (totalRent == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(totalRent)
            }
            if (waitingAmount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(waitingAmount)
            }
            if (waitingQueue == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(waitingQueue)
            }
            if (registerDate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(registerDate)
            }
            if (expireDate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(expireDate)
            }
            if (returnDate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(returnDate)
            }
            if (startDate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(startDate)
            }
            parcel.writeString(sortKey)
            parcel.writeString(memberId)
            parcel.writeString(clientId)
            parcel.writeString(bgColor)
            parcel.writeString(qrCode)
            // Recursive step: each present element writes its full BookModel layout, including its
            // own relatedEbooks, so a nested chain is written depth-first.
            if (relatedEbooks == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(relatedEbooks.size)
                val _result = relatedEbooks.iterator()
                while (_result.hasNext()) {
                    val _item = (_result.next()) as BookModel?
                    if (_item == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        _item.writeToParcel(parcel, flags)
                    }
                }
            }
            // The three fallback id strings come last, after the nested list, so a reader must
            // consume the whole relatedEbooks tree before it reaches them.
            parcel.writeString(subcategoryIdStr)
            parcel.writeString(categoryIdStr)
            parcel.writeString(writerIdStr)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<BookModel> = object : Parcelable.Creator<BookModel> {
                // Reads each field in writeToParcel's order into a local and then passes the
                // locals positionally to the primary constructor. One missed or extra read shifts
                // every later field. For each flagged value, flag 0 gives null and reads nothing
                // more; any other flag reads the value that follows.
                override fun createFromParcel(parcel: Parcel): BookModel {
                    val licenseType = parcel.readString()
                    val licenseId = parcel.readString()
                    val channelName = parcel.readString()
                    val description = parcel.readString()
                    val contentType = parcel.readString()
                    val contentId = parcel.readString()
                    val pageCount = if (parcel.readInt() == 0) null else parcel.readInt()
                    val fileType = parcel.readString()
                    val fileSize = if (parcel.readInt() == 0) null else parcel.readDouble()
                    val status = if (parcel.readInt() == 0) null else parcel.readInt()
                    val title = parcel.readString()
                    val coverImageWebp = parcel.readString()
                    val coverImage = parcel.readString()
                    val subcategoryName = parcel.readString()
                    val subcategoryId = parcel.readString()
                    val categoryName = parcel.readString()
                    val categoryId = parcel.readString()
                    val publisherName = parcel.readString()
                    val authorName = parcel.readString()
                    val creatorId = parcel.readString()
                    val writerId = parcel.readString()
                    val remainConcurrent = if (parcel.readInt() == 0) null else parcel.readInt()
                    // No element flags are read here, matching the writer; the list is presized to
                    // the stored count.
                    val concurrentInPool_result = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val _count = parcel.readInt()
                        val _result = ArrayList<ConcurrentItem>(_count)
                        repeat(_count) {
                            _result.add(ConcurrentItem.CREATOR.createFromParcel(parcel))
                        }
                        _result
                    }
                    val concurrent = if (parcel.readInt() == 0) null else parcel.readInt()
                    val rentTimeLimit = if (parcel.readInt() == 0) null else parcel.readLong()
                    val rentalStatus = parcel.readString()
                    val rentalPeriod = if (parcel.readInt() == 0) null else parcel.readLong()
                    val totalRent = if (parcel.readInt() == 0) null else parcel.readInt()
                    val waitingAmount = if (parcel.readInt() == 0) null else parcel.readInt()
                    val waitingQueue = if (parcel.readInt() == 0) null else parcel.readInt()
                    val registerDate = if (parcel.readInt() == 0) null else parcel.readLong()
                    val expireDate = if (parcel.readInt() == 0) null else parcel.readLong()
                    val returnDate = if (parcel.readInt() == 0) null else parcel.readLong()
                    val startDate = if (parcel.readInt() == 0) null else parcel.readLong()
                    val sortKey = parcel.readString()
                    val memberId = parcel.readString()
                    val clientId = parcel.readString()
                    val bgColor = parcel.readString()
                    val qrCode = parcel.readString()
                    // Each element flag chooses between a null entry and a recursive
                    // createFromParcel call through this same CREATOR.
                    val relatedEbooks_result = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val _count = parcel.readInt()
                        val _result = ArrayList<BookModel?>(_count)
                        repeat(_count) {
                            _result.add(if (parcel.readInt() == 0) null else BookModel.CREATOR.createFromParcel(parcel))
                        }
                        _result
                    }
                    val subcategoryIdStr = parcel.readString()
                    val categoryIdStr = parcel.readString()
                    val writerIdStr = parcel.readString()
                    return BookModel(
                        licenseType,
                        licenseId,
                        channelName,
                        description,
                        contentType,
                        contentId,
                        pageCount,
                        fileType,
                        fileSize,
                        status,
                        title,
                        coverImageWebp,
                        coverImage,
                        subcategoryName,
                        subcategoryId,
                        categoryName,
                        categoryId,
                        publisherName,
                        authorName,
                        creatorId,
                        writerId,
                        remainConcurrent,
                        concurrentInPool_result,
                        concurrent,
                        rentTimeLimit,
                        rentalStatus,
                        rentalPeriod,
                        totalRent,
                        waitingAmount,
                        waitingQueue,
                        registerDate,
                        expireDate,
                        returnDate,
                        startDate,
                        sortKey,
                        memberId,
                        clientId,
                        bgColor,
                        qrCode,
                        relatedEbooks_result,
                        subcategoryIdStr,
                        categoryIdStr,
                        writerIdStr
                    )
                }

                // Returns a null-filled array of the requested size, used when arrays of this type
                // are unparceled.
                override fun newArray(size: Int) = arrayOfNulls<BookModel>(size)
            }
        }

        // Maps this record to ContentModel. Every Throwable thrown while building it is caught, so
        // the method returns null instead of throwing. totalRent is passed as rentHistory.
        // registerDate, returnDate, startDate, rentTimeLimit, sortKey, memberId, clientId, status
        // and concurrentInPool are not passed on.
        fun toDomainBook(): ContentModel? {
            return try {
                ContentModel(
                    author = authorName,
                    licenseType = licenseType,
                    licenseId = licenseId,
                    channelName = channelName,
                    description = description,
                    contentType = contentType.takeIf { !it.isNullOrEmpty() } ?: "ebook",
                    contentId = contentId,
                    pageCount = pageCount,
                    fileType = fileType,
                    fileSize = fileSize,
                    title = title,
                    // Prefer a PNG/JPEG cover, otherwise fall back to the WebP one
                    coverImage = coverImage?.takeIf { it.endsWith(".png", true) || it.endsWith(".jpg", true) || it.endsWith(".jpeg", true) }
                        ?: coverImageWebp ?: "",
                    categoryName = categoryName,
                    categoryId = categoryId ?: categoryIdStr,
                    subcategoryName = subcategoryName,
                    subcategoryId = subcategoryId ?: subcategoryIdStr,
                    publisherName = publisherName,
                    creatorId = creatorId,
                    writerUID = CollectionUtils.splitToList(writerId ?: writerIdStr),
                    remainConcurrent = remainConcurrent,
                    concurrent = concurrent,
                    rentHistory = totalRent,
                    rentalStatus = rentalStatus,
                    rentalPeriod = rentalPeriod,
                    waitingAmount = waitingAmount,
                    waitingQueue = waitingQueue,
                    expireDate = expireDate,
                    bgColor = bgColor,
                    qrCode = qrCode,
                    relatedContents = relatedEbooks?.filterNotNull()
                        ?.mapNotNull { it.toDomainBook() }
                )
            } catch (e: Throwable) {
                // The stack trace goes only to standard error; the caller sees only the null
                // result, and the mapNotNull above silently skips such items.
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * One category entry with display data. Its nullable Int and Double values are parceled behind
     * presence flags, like BookModel's.
     */
    data class Category(
        @SerializedName("catId") val catId: String?,
        @SerializedName("catIndex") val catIndex: Int?,
        @SerializedName("catName") val catName: String?,
        @SerializedName("coverImage") val coverImage: String?,
        @SerializedName("status") val status: Int?,
        @SerializedName("bgColor") val bgColor: String?,
        @SerializedName("percentage") val percentage: Double?
    ) : Parcelable {
        /**
         * Gson no-argument path: catName and coverImage default to empty strings, and the other
         * fields to null.
         */
        constructor() : this(null, null, "", "", null, null, null)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The order is catId, catIndex, catName, coverImage, status, bgColor, percentage, and
         * createFromParcel must read the same sequence.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(catId)
            if (catIndex == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(catIndex)
            }
            parcel.writeString(catName)
            parcel.writeString(coverImage)
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(status)
            }
            parcel.writeString(bgColor)
            if (percentage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(percentage)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Category> {
                // Example: flag 0 at catIndex yields null, and the next read is already catName.
                override fun createFromParcel(parcel: Parcel): Category {
                    val catId = parcel.readString()
                    val catIndex = if (parcel.readInt() == 0) null else parcel.readInt()
                    val catName = parcel.readString()
                    val coverImage = parcel.readString()
                    val status = if (parcel.readInt() == 0) null else parcel.readInt()
                    val bgColor = parcel.readString()
                    val percentage = if (parcel.readInt() == 0) null else parcel.readDouble()
                    return Category(catId, catIndex, catName, coverImage, status, bgColor, percentage)
                }

                override fun newArray(size: Int) = arrayOfNulls<Category>(size)
            }
        }
    }

    /**
     * Pairs a list of categories, taken from the JSON key categories, with a display type. The
     * list is parceled first and displayType after it.
     */
    data class CategoryDisplayType(
        @SerializedName("categories") val ebooksCategories: List<Category?>?,
        @SerializedName("displayType") val displayType: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same layout as the section's lists: a null list is a single 0; otherwise 1, the size,
         * and for each element a flag plus that Category's fields.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (ebooksCategories == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(ebooksCategories.size)
                val _result = ebooksCategories.iterator()
                while (_result.hasNext()) {
                    val _item = (_result.next()) as Category?
                    if (_item == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        _item.writeToParcel(parcel, flags)
                    }
                }
            }
            parcel.writeString(displayType)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<CategoryDisplayType> {
                // The whole category list, including its element flags, must be consumed before
                // displayType can be read.
                override fun createFromParcel(parcel: Parcel): CategoryDisplayType {
                    val categories_result = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val _count = parcel.readInt()
                        val _result = ArrayList<Category?>(_count)
                        repeat(_count) {
                            _result.add(if (parcel.readInt() == 0) null else Category.CREATOR.createFromParcel(parcel))
                        }
                        _result
                    }
                    val displayType = parcel.readString()
                    return CategoryDisplayType(categories_result, displayType)
                }

                override fun newArray(size: Int) = arrayOfNulls<CategoryDisplayType>(size)
            }
        }
    }

    /**
     * Groups up to three CategoryDisplayType blocks, one per JSON key; each block may be absent on
     * its own.
     */
    data class CategoryContentType(
        @SerializedName("ebooksCategories") val ebooksCategories: CategoryDisplayType?,
        @SerializedName("videosCategories") val videosCategories: CategoryDisplayType?,
        @SerializedName("podcastsCategories") val podcastsCategories: CategoryDisplayType?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each block has its own flag. Example: ebooks absent and videos present writes 0, then 1
         * and the videos block, then the podcasts flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (ebooksCategories == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                ebooksCategories.writeToParcel(parcel, flags)
            }
            if (videosCategories == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                videosCategories.writeToParcel(parcel, flags)
            }
            if (podcastsCategories == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                podcastsCategories.writeToParcel(parcel, flags)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<CategoryContentType> {
                // Reads the three flags in the same ebooks, videos, podcasts order; a present
                // block is read by CategoryDisplayType.CREATOR.
                override fun createFromParcel(parcel: Parcel): CategoryContentType {
                    val ebooksCategories = if (parcel.readInt() == 0) null else CategoryDisplayType.CREATOR.createFromParcel(parcel)
                    val videosCategories = if (parcel.readInt() == 0) null else CategoryDisplayType.CREATOR.createFromParcel(parcel)
                    val podcastsCategories = if (parcel.readInt() == 0) null else CategoryDisplayType.CREATOR.createFromParcel(parcel)
                    return CategoryContentType(ebooksCategories, videosCategories, podcastsCategories)
                }

                override fun newArray(size: Int) = arrayOfNulls<CategoryContentType>(size)
            }
        }
    }

    /**
     * Declared as a plain class, not a data class, so equals and hashCode are identity-based. A
     * BookModel with a non-empty concurrentInPool therefore does not equal its own parcel
     * round-trip copy, because the copy holds new item objects.
     */
    class ConcurrentItem(
        @SerializedName("displayName") val displayName: String?,
        @SerializedName("concurrent") val concurrent: Int?,
        @SerializedName("clientUID") val clientUID: String?
    ) : Parcelable {
        /**
         * Gson no-argument path: concurrent defaults to 0 and both strings to null.
         */
        constructor() : this(null, 0, null)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only concurrent is flagged; the two strings sit on either side of it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(displayName)
            if (concurrent == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(concurrent)
            }
            parcel.writeString(clientUID)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<ConcurrentItem> {
                override fun createFromParcel(parcel: Parcel): ConcurrentItem {
                    val displayName = parcel.readString()
                    val concurrent = if (parcel.readInt() == 0) null else parcel.readInt()
                    val clientUID = parcel.readString()
                    return ConcurrentItem(displayName, concurrent, clientUID)
                }

                override fun newArray(size: Int) = arrayOfNulls<ConcurrentItem>(size)
            }
        }
    }

    /**
     * One sponsor entry: seven strings and a nullable status.
     */
    data class Sponsor(
        @SerializedName("sponsorUID") val sponsorId: String?,
        @SerializedName("sponsorType") val sponsorType: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("coverImage") val coverImage: String?,
        @SerializedName("phone") val phone: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("status") val status: Int?
    ) : Parcelable {
        /**
         * status defaults to 0 when the JSON lacks it; all strings stay null.
         */
        constructor() : this(null, null, null, null, null, null, null, 0)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the seven strings in declaration order, then status behind a presence flag, which
         * the reader checks last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sponsorId)
            parcel.writeString(sponsorType)
            parcel.writeString(name)
            parcel.writeString(email)
            parcel.writeString(coverImage)
            parcel.writeString(phone)
            parcel.writeString(description)
            if (status == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(status)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Sponsor> {
                override fun createFromParcel(parcel: Parcel): Sponsor {
                    val sponsorId = parcel.readString()
                    val sponsorType = parcel.readString()
                    val name = parcel.readString()
                    val email = parcel.readString()
                    val coverImage = parcel.readString()
                    val phone = parcel.readString()
                    val description = parcel.readString()
                    val status = if (parcel.readInt() == 0) null else parcel.readInt()
                    return Sponsor(
                        sponsorId,
                        sponsorType,
                        name,
                        email,
                        coverImage,
                        phone,
                        description,
                        status
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Sponsor>(size)
            }
        }
    }

    /**
     * Also a plain class, so equality of Publisher objects, and of the section's publishers list,
     * is by reference.
     */
    class Publisher(
        @SerializedName("uid") val uid: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("profileImage") val profileImage: String?
    ) : Parcelable {
        /**
         * All three strings default to null, the same as when they are omitted from the JSON.
         */
        constructor() : this(null, null, null)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * No flags are needed: there are only three strings, and writeString already records null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uid)
            parcel.writeString(name)
            parcel.writeString(profileImage)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Publisher> {
                override fun createFromParcel(parcel: Parcel): Publisher {
                    val uid = parcel.readString()
                    val name = parcel.readString()
                    val profileImage = parcel.readString()
                    return Publisher(uid, name, profileImage)
                }

                override fun newArray(size: Int) = arrayOfNulls<Publisher>(size)
            }
        }
    }

    /**
     * A set summary; the JSON keys uid and imagePath land in id and coverImage. It has no
     * no-argument constructor.
     */
    data class OverviewSets(
        @SerializedName("uid") val id: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("imagePath") val coverImage: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes id, title and coverImage in that order, matching the three reads in
         * createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(coverImage)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OverviewSets> {
                override fun createFromParcel(parcel: Parcel): OverviewSets {
                    val id = parcel.readString()
                    val title = parcel.readString()
                    val coverImage = parcel.readString()
                    return OverviewSets(id, title, coverImage)
                }

                override fun newArray(size: Int) = arrayOfNulls<OverviewSets>(size)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<LibrarySectionStringIdModel> {
            // Mirrors the section's writeToParcel: eight strings, the flagged categories block,
            // then the four lists in sponsors, contents, sets, publishers order. Each list is null
            // on flag 0; otherwise it is presized to its count and filled with a null or a nested
            // record for each element flag. Example: reading 1, 0 for contents gives an empty
            // list, while a lone 0 gives null.
            override fun createFromParcel(parcel: Parcel): LibrarySectionStringIdModel {
                val type = parcel.readString()
                val displayType = parcel.readString()
                val sectionType = parcel.readString()
                val title = parcel.readString()
                val subtitle = parcel.readString()
                val setType = parcel.readString()
                val contentType = parcel.readString()
                val description = parcel.readString()
                val categories = if (parcel.readInt() == 0) null else CategoryContentType.CREATOR.createFromParcel(parcel)
                val sponsors_result = if (parcel.readInt() == 0) {
                    null
                } else {
                    val _count = parcel.readInt()
                    val _result = ArrayList<Sponsor?>(_count)
                    repeat(_count) {
                        _result.add(if (parcel.readInt() == 0) null else Sponsor.CREATOR.createFromParcel(parcel))
                    }
                    _result
                }
                val contents_result = if (parcel.readInt() == 0) {
                    null
                } else {
                    val _count = parcel.readInt()
                    val _result = ArrayList<BookModel?>(_count)
                    repeat(_count) {
                        _result.add(if (parcel.readInt() == 0) null else BookModel.CREATOR.createFromParcel(parcel))
                    }
                    _result
                }
                val sets_result = if (parcel.readInt() == 0) {
                    null
                } else {
                    val _count = parcel.readInt()
                    val _result = ArrayList<OverviewSets?>(_count)
                    repeat(_count) {
                        _result.add(if (parcel.readInt() == 0) null else OverviewSets.CREATOR.createFromParcel(parcel))
                    }
                    _result
                }
                val publishers_result = if (parcel.readInt() == 0) {
                    null
                } else {
                    val _count = parcel.readInt()
                    val _result = ArrayList<Publisher?>(_count)
                    repeat(_count) {
                        _result.add(if (parcel.readInt() == 0) null else Publisher.CREATOR.createFromParcel(parcel))
                    }
                    _result
                }
                // Arguments are positional, so their order must match the primary constructor's
                // parameter list, not only the read order.
                return LibrarySectionStringIdModel(
                    type,
                    displayType,
                    sectionType,
                    title,
                    subtitle,
                    setType,
                    contentType,
                    description,
                    categories,
                    sponsors_result,
                    contents_result,
                    sets_result,
                    publishers_result
                )
            }

            // Returns a null-filled array, used when arrays of sections are unparceled.
            override fun newArray(size: Int) = arrayOfNulls<LibrarySectionStringIdModel>(size)
        }
    }
}
