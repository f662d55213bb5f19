/*
 * Holds the home-screen API response parsed by Gson and lets every level of it travel through an
 * Android Parcel. CustomHomeResponse wraps HomeData, which holds a banner list and a list of home
 * segments. Each HomeSegment owns its HomeContent items and OverviewSet entries. Every class
 * writes its fields in a fixed order, marking each nullable value or list with a leading 1 or 0
 * and each list with its size, and its CREATOR must read them back in exactly that order. For
 * display, HomeSegment.toContentList turns each HomeContent into a ContentModel through
 * toContentInfo and wraps the ones that convert in a SectionItem.
 */
package api.response

import android.os.Parcel
import android.os.Parcelable
import app.content.ContentKind
import app.content.LayoutResolver
import app.content.MediaType
import app.content.SectionType
import app.content2.ContentModel
import app.model2.SectionItem
import com.google.gson.annotations.SerializedName

/**
 * Top-level envelope of the response: errorCode, message and status describe the call's outcome,
 * while data holds the payload. message is the only var, so it can be replaced after parsing; the
 * other fields are fixed once the object is built.
 */
class CustomHomeResponse(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: HomeData? = null
) : Parcelable {

    /**
     * Writes the two strings first, then status and data, each behind a presence flag.
     * CREATOR.createFromParcel at the bottom of this class reads in the same order, so reordering
     * any write here needs the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorCode)
        parcel.writeString(message)
        // A non-null status takes two ints: the flag 1, then 1 for true or 0 for false. So true is
        // written as 1,1, false as 1,0 and null as a single 0.
        status?.run {
            parcel.writeInt(1)
            parcel.writeInt(if (this) 1 else 0)
        } ?: parcel.writeInt(0)
        // data is written inline by HomeData.writeToParcel rather than by writeParcelable, so no
        // class name goes into the parcel and the reader has to call HomeData.createFromParcel
        // directly.
        data?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    /**
     * Returns 0, as every class here does, since none of them carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Payload of the response: a banner list and a list of home segments, either of which may be
     * null. In the parcel, each list is a flag, then a size, then each element's own fields
     * written inline.
     */
    class HomeData(
        @SerializedName("banners") val banners: List<Banner2>?,
        @SerializedName("home") val home: List<HomeSegment>?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The element type is non-null, so items get no per-item flag, and the reader repeats
            // size times without checking one.
            banners?.run {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            } ?: parcel.writeInt(0)

            // Same layout as banners. Each HomeSegment writes fields of variable length, so the
            // reader must consume one segment fully before the next segment starts.
            home?.run {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the companion is exposed as the static CREATOR field that the Android
         * Parcelable contract looks up.
         */
        companion object CREATOR : Parcelable.Creator<HomeData> {

            /**
             * Reads in write order: the banners flag and, if it is 1, a size and that many Banner2
             * objects, then the same for home. For example, the ints 0, 1, 2 followed by two
             * segments give banners = null and a home list of two items.
             */
            override fun createFromParcel(parcel: Parcel): HomeData {
                return HomeData(if (parcel.readInt() == 0) null else parcel.run {
                    val list = mutableListOf<Banner2>()
                    repeat(readInt()) {
                        list.add(Banner2.createFromParcel(parcel))
                    }
                    list
                }, if (parcel.readInt() == 0) null else parcel.run {
                    val list = mutableListOf<HomeSegment>()
                    repeat(readInt()) {
                        list.add(HomeSegment.createFromParcel(parcel))
                    }
                    list
                })
            }

            /**
             * Required by Parcelable.Creator; like each CREATOR here, it returns an array of the
             * requested size with every slot null.
             */
            override fun newArray(size: Int): Array<HomeData?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * The printed label is Data, not HomeData, so logs show the object under that name.
         */
        override fun toString(): String {
            return "Data(banners=$banners, home=$home)"
        }

        /**
         * Two HomeData are equal when both lists are equal, or both null. List equality calls each
         * element's equals, which Banner2 and HomeSegment override field by field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HomeData) return false

            if (banners != other.banners) return false
            if (home != other.home) return false

            return true
        }

        /**
         * Combines hashes with the usual 31 multiplier and uses 0 for null. For example, banners
         * null and a home list with hash h give 31*0+h = h. It uses the same two fields as equals,
         * so equal objects get equal hashes.
         */
        override fun hashCode(): Int {
            var result = banners?.hashCode() ?: 0
            result = 31 * result + (home?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * One section of the home screen. Its contents are turned into a SectionItem for display by
     * toContentList.
     */
    class HomeSegment(
        @SerializedName("category") val categories: List<ListCategoriesResponse.CategoriesData.Category?>?,
        @SerializedName("title") private val title: String?,
        @SerializedName("description") private val description: String?,
        @SerializedName("segmentType") private val segmentType: String?,
        @SerializedName("displayType") private val displayType: String?,
        @SerializedName("segmentContents") val segmentContents: List<HomeContent?>?,
        @SerializedName("subscriptions") private val subscriptions: List<OverviewSet>?,
        @SerializedName("subscriptionType") private val subscriptionType: String?
    ) : Parcelable {

        /**
         * Returns null when segmentContents is null or when no item converts to a ContentModel.
         * Otherwise the SectionItem wraps only the items that converted, in their original order.
         */
        fun toContentList(categoryName: String?): SectionItem<ContentModel>? {
            // Converts every non-null item. A null item, or one whose toContentInfo returns null,
            // is skipped. For three items where the second is null and the third throws inside
            // toContentInfo, contentList holds one model.
            val contentList: List<ContentModel>? = segmentContents?.run {
                val list = mutableListOf<ContentModel>()
                forEach {
                    val contentModel = it?.toContentInfo()
                    if (contentModel != null) list.add(contentModel)
                }
                list
            }

            // Treats an empty list like a null one, so the run block only sees a list with at
            // least one model and first() below cannot throw.
            when (contentList.isNullOrEmpty()) {
                true -> null
                false -> contentList
            }?.run {
                // The media type for the whole section comes from the first converted item alone;
                // later items with another contentType do not change it.
                val contentType = first().contentType

                // Falls back to EBOOK when contentType is null or when find returns null.
                val mediaType = contentType?.let {
                    MediaType.LOOKUP.find(it)
                } ?: MediaType.EBOOK

                // displayType and segmentType are the raw JSON strings; each one falls back to its
                // default when it is absent or when its lookup returns null.
                val itemType = displayType?.let {
                    SectionType.LOOKUP.find(it)
                } ?: SectionType.CONTENT

                val contentKind = segmentType?.let {
                    ContentKind.LOOKUP.find(it)
                } ?: ContentKind.CategoryContent

                // A missing title becomes an empty string, while a missing description stays null
                // and is passed on as the subtitle.
                val headerTitle = title ?: ""

                val contentHeaderData = description

                // LayoutResolver.resolve takes itemType and mediaType together, and the route
                // string of its result is what SectionItem receives as displayType.
                val title1 = LayoutResolver.resolve(itemType, mediaType).asRouteString()

                // SectionItem's segmentType receives this endpoint route, not the raw segmentType
                // string from the JSON.
                val endpoint = contentKind.endpointRouteFor()

                // licenseType is filled from the categoryName argument and defaults to RENT when
                // that is null; the segment's own categories and subscriptions are not used. This
                // return leaves the function from inside run, so the trailing ?: return null is
                // reached only when the list was null or empty.
                return SectionItem(
                    sectionTitle = headerTitle,
                    sectionData = this,
                    sectionSubtitle = contentHeaderData,
                    displayType = title1,
                    segmentType = endpoint,
                    licenseType = categoryName ?: "RENT"
                )
            } ?: return null
        }

        /**
         * setType in the printed text is the subscriptionType field.
         */
        override fun toString(): String {
            return "Home(categories=$categories, title=$title, description=$description, segmentType=$segmentType, displayType=$displayType, segmentContents=$segmentContents, subscriptions=$subscriptions, setType=$subscriptionType)"
        }

        /**
         * Write order is categories, the four strings title, description, segmentType and
         * displayType, then segmentContents, subscriptions and subscriptionType. createFromParcel
         * reads the same sequence, and a mismatch shifts every later read.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Categories may contain null entries, so each item gets its own flag. Non-null items
            // go through writeParcelable, which also records the class name that readParcelable
            // resolves later.
            categories?.run {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach {
                    it?.run {
                        parcel.writeInt(1)
                        parcel.writeParcelable(this, flags)
                    } ?: parcel.writeInt(0)
                }
            } ?: parcel.writeInt(0)

            parcel.writeString(title)
            parcel.writeString(description)
            parcel.writeString(segmentType)
            parcel.writeString(displayType)

            // Items here are nullable too. Each present one is written inline by
            // HomeContent.writeToParcel, with no class name, and read back by
            // HomeContent.createFromParcel.
            segmentContents?.run {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach {
                    it?.run {
                        parcel.writeInt(1)
                        writeToParcel(parcel, flags)
                    } ?: parcel.writeInt(0)
                }
            } ?: parcel.writeInt(0)

            // OverviewSet items are non-null, so they are written inline with no per-item flag.
            subscriptions?.run {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach {
                    it.writeToParcel(parcel, flags)
                }
            } ?: parcel.writeInt(0)

            parcel.writeString(subscriptionType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<HomeSegment> {
            /**
             * Mirrors writeToParcel. The four bare readString calls fill title, description,
             * segmentType and displayType purely by position.
             */
            override fun createFromParcel(parcel: Parcel): HomeSegment {
                return HomeSegment(
                    if (parcel.readInt() == 0) null else parcel.run {
                        val list = mutableListOf<ListCategoriesResponse.CategoriesData.Category?>()

                        // For each category slot, a 0 flag gives a null entry and a 1 reads a
                        // Parcelable through the Category class's loader, so nulls keep their
                        // place in the list.
                        repeat(readInt()) {
                            list.add(
                                parcel.readInt()
                                    .let { check ->
                                        if (check == 0) null else parcel.readParcelable(
                                            ListCategoriesResponse.CategoriesData.Category::class.java.classLoader
                                        )
                                    }
                            )
                        }
                        list
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.run {
                        val list = mutableListOf<HomeContent?>()
                        // Example: a size of 3 with flags 1, 0, 1 yields the list content, null,
                        // content, which matches what was written.
                        repeat(readInt()) {
                            list.add(
                                parcel.readInt()
                                    .let { check -> if (check == 0) null else HomeContent.createFromParcel(parcel) }
                            )
                        }
                        list
                    },
                    if (parcel.readInt() == 0) null else parcel.run {
                        val list = mutableListOf<OverviewSet>()
                        // Reads exactly size OverviewSet objects, four strings each, with no flags
                        // between them.
                        repeat(readInt()) {
                            list.add(OverviewSet.createFromParcel(parcel))
                        }
                        list
                    },
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<HomeSegment?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Compares all eight fields, including the private ones and subscriptions, which
         * toContentList never reads. The lists compare element by element, nulls included.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HomeSegment) return false

            if (categories != other.categories) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (segmentType != other.segmentType) return false
            if (displayType != other.displayType) return false
            if (segmentContents != other.segmentContents) return false
            if (subscriptions != other.subscriptions) return false
            if (subscriptionType != other.subscriptionType) return false

            return true
        }

        /**
         * Hashes the same eight fields in the same order as equals, with 0 for each null.
         */
        override fun hashCode(): Int {
            var result = categories?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (segmentType?.hashCode() ?: 0)
            result = 31 * result + (displayType?.hashCode() ?: 0)
            result = 31 * result + (segmentContents?.hashCode() ?: 0)
            result = 31 * result + (subscriptions?.hashCode() ?: 0)
            result = 31 * result + (subscriptionType?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * A single banner. When parsing, Gson fills bannerType from either the bannerType key or the
     * type key.
     */
    class Banner2(
        @SerializedName(value = "bannerType", alternate = ["type"]) private val bannerType: String?,
        @SerializedName("value") private val value: String?,
        @SerializedName("imageUrl") private val imageUrl: String?,
        @SerializedName("licenseType") private val licenseType: String?
    ) : Parcelable {

        /**
         * Only imageUrl (the cover), licenseType, value and bannerType are set. Every other field
         * is null.
         */
        fun toContentInfo(): ContentModel? {
            // Any Throwable from the ContentModel constructor is printed and turned into null
            // instead of propagating to the caller.
            return try {
                ContentModel(
                    coverImage = imageUrl, licenseType = licenseType, bannerValue = value, bannerType = bannerType
                )
            } catch (ex: Throwable) {
                ex.printStackTrace()
                null
            }
        }

        /**
         * Four strings in declaration order. createFromParcel reads them back by position, so
         * their order is the only thing linking each value to its field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bannerType)
            parcel.writeString(value)
            parcel.writeString(imageUrl)
            parcel.writeString(licenseType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Banner2> {

            override fun createFromParcel(parcel: Parcel): Banner2 {
                return parcel.run {
                    Banner2(
                        readString(),
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<Banner2?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * The printed label is Banners.
         */
        override fun toString(): String {
            return "Banners(bannerType=$bannerType, value=$value, imageUrl=$imageUrl, licenseType=$licenseType)"
        }

        /**
         * Equal only when all four strings match, where two nulls count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Banner2) return false

            if (bannerType != other.bannerType) return false
            if (value != other.value) return false
            if (imageUrl != other.imageUrl) return false
            if (licenseType != other.licenseType) return false

            return true
        }

        /**
         * All four fields null give 0. Otherwise the same 31 * result + hash chain runs over the
         * fields that equals compares.
         */
        override fun hashCode(): Int {
            var result = bannerType?.hashCode() ?: 0
            result = 31 * result + (value?.hashCode() ?: 0)
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + (licenseType?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * A subscription entry in a segment's subscriptions list. It has no conversion method, so
     * toContentList leaves it out. Its parcel form is four strings in declaration order.
     */
    class OverviewSet(
        @SerializedName("uid") private val uid: String?,
        @SerializedName("title") private val title: String?,
        @SerializedName("imagePath") private val imagePath: String?,
        @SerializedName("subscriptionType") private val subscriptionType: String?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uid)
            parcel.writeString(title)
            parcel.writeString(imagePath)
            parcel.writeString(subscriptionType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<OverviewSet> {

            override fun createFromParcel(parcel: Parcel): OverviewSet {
                return parcel.run {
                    OverviewSet(
                        readString(),
                        readString(),
                        readString(),
                        readString()
                    )
                }
            }

            override fun newArray(size: Int): Array<OverviewSet?> {
                return arrayOfNulls(size)
            }

        }

        /**
         * The labels in the text differ from the field names: id is uid, coverImage is imagePath
         * and setType is subscriptionType.
         */
        override fun toString(): String {
            return "OverviewSets(id=$uid, title=$title, coverImage=$imagePath, setType=$subscriptionType)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OverviewSet) return false

            if (uid != other.uid) return false
            if (title != other.title) return false
            if (imagePath != other.imagePath) return false
            if (subscriptionType != other.subscriptionType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uid?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (imagePath?.hashCode() ?: 0)
            result = 31 * result + (subscriptionType?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * One item of a segment. When parsing, title also accepts the key name, categoryUID also
     * accepts uid and coverImage also accepts imageUrl. categoryUID is the only field readable
     * from outside the class.
     */
    class HomeContent(
        @SerializedName("clientUID") private val clientUID: String?,
        @SerializedName("contentUID") private val contentUID: String?,
        @SerializedName(value = "title", alternate = ["name"]) private val title: String?,
        @SerializedName(value = "categoryUID", alternate = ["uid"]) val categoryUID: String?,
        @SerializedName("categoryName") private val categoryName: String?,
        @SerializedName("subcategoryUID") private val subcategoryUID: String?,
        @SerializedName("subcategoryName") private val subcategoryName: String?,
        @SerializedName("writerUID") private val writerUID: String?,
        @SerializedName("writerName") private val writerName: String?,
        @SerializedName("publisherUID") private val publisherUID: String?,
        @SerializedName("publisherName") private val publisherName: String?,
        @SerializedName(value = "coverImage", alternate = ["imageUrl"]) private val coverImage: String?,
        @SerializedName("coverImageWebp") private val coverImageWebp: String?,
        @SerializedName("publicationDate") private val publicationDate: String?,
        @SerializedName("description") private val description: String?,
        @SerializedName("tags") private val tags: List<String>?,
        @SerializedName("licenseType") private val licenseType: String?,
        @SerializedName("fileType") private val fileType: String?,
        @SerializedName("fileSize") private val fileSize: Double?,
        @SerializedName("remainConcurrent") private val remainConcurrent: Int?,
        @SerializedName("concurrent") private val concurrent: Int?,
        @SerializedName("waitingAmount") private val waitingAmount: Int?,
        @SerializedName("totalRent") private val totalRent: Int?,
        @SerializedName("status") private val status: Int?,
        @SerializedName("startDate") private val startDate: Long?,
        @SerializedName("expireDate") private val expireDate: Long?,
        @SerializedName("rentalPeriod") private val rentalPeriod: Long?,
        @SerializedName("anonymousRentalPeriod") private val anonymousRentalPeriod: Long?,
        @SerializedName("value") private val value: String?,
        @SerializedName("contentType") private val contentType: String?,
        @SerializedName("rentalStatus") private val rentalStatus: String?,
        @SerializedName("sponsorUID") private val sponsorUID: String?,
        @SerializedName("subscriptionType") private val subscriptionType: String?,
        @SerializedName("relatedContents") private val relatedContents: List<ContentModel>?
    ) : Parcelable {

        // Maps fields into a ContentModel with some renames and defaults: totalRent becomes
        // rentHistory, value becomes bannerValue and categoryName falls back to title. clientUID,
        // publicationDate, startDate and anonymousRentalPeriod are not passed on. Any Throwable
        // gives null, which toContentList skips.
        fun toContentInfo(): ContentModel? {
            return try {
                // contentType becomes ebook when it is missing. setType is categoryUID when
                // subscriptionType is non-null and null otherwise, because run on it returns
                // categoryUID; for example, subscriptionType x and categoryUID c1 give setType c1.
                // duration and publisherImage are always null.
                ContentModel(
                    contentId = contentUID,
                    contentType = contentType ?: "ebook",
                    writerName = writerName,
                    writerUID = writerUID,
                    // Use the original cover only when it is a PNG or JPEG, otherwise the WebP one
                    coverImage = coverImage?.takeIf {
                        // Case is ignored, so cover.JPG is kept. For cover.webp the WebP field is
                        // used instead, and when that is also null the cover becomes an empty
                        // string, not null.
                        it.endsWith(".png", true) ||
                                it.endsWith(".jpg", true) ||
                                it.endsWith(".jpeg", true)
                    } ?: coverImageWebp ?: "",
                    expireDate = expireDate,
                    categoryId = categoryUID,
                    categoryName = categoryName ?: title,
                    subcategoryId = subcategoryUID,
                    subcategoryName = subcategoryName,
                    waitingAmount = waitingAmount,
                    rentalStatus = rentalStatus,
                    publisherId = publisherUID,
                    fileType = fileType,
                    fileSize = fileSize,
                    title = title,
                    description = description,
                    publisherName = publisherName,
                    remainConcurrent = remainConcurrent,
                    concurrent = concurrent,
                    rentHistory = totalRent,
                    licenseType = licenseType,
                    duration = null,
                    rentalPeriod = rentalPeriod,
                    relatedContents = relatedContents,
                    tags = tags,
                    bannerValue = value,
                    setType = subscriptionType?.run { categoryUID },
                    publisherImage = null,
                    sponsorId = sponsorUID,
                    status = status
                )
            } catch (ex: Throwable) {
                // Printing the trace and returning null drops only this item, so the rest of the
                // section can still be built.
                ex.printStackTrace()
                null
            }
        }

        // Writes all 34 fields in declaration order. The reader in CREATOR works by position, so a
        // new field has to go in at the same spot in both places.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(clientUID)
            parcel.writeString(contentUID)
            parcel.writeString(title)
            parcel.writeString(categoryUID)
            parcel.writeString(categoryName)
            parcel.writeString(subcategoryUID)
            parcel.writeString(subcategoryName)
            parcel.writeString(writerUID)
            parcel.writeString(writerName)
            parcel.writeString(publisherUID)
            parcel.writeString(publisherName)
            parcel.writeString(coverImage)
            parcel.writeString(coverImageWebp)
            parcel.writeString(publicationDate)
            parcel.writeString(description)
            // tags has no flag of its own; Parcel.writeStringList encodes a null list itself, and
            // createStringArrayList reads that back as null.
            parcel.writeStringList(tags)
            parcel.writeString(licenseType)
            parcel.writeString(fileType)

            // Each boxed number is written as the flag 1 and then its value, or as a single 0 when
            // it is null. For example, fileSize 2.5 writes 1 and then 2.5, while null writes 0 and
            // the reader skips readDouble.
            fileSize?.run {
                parcel.writeInt(1)
                parcel.writeDouble(fileSize)
            } ?: parcel.writeInt(0)

            remainConcurrent?.run {
                parcel.writeInt(1)
                parcel.writeInt(remainConcurrent)
            } ?: parcel.writeInt(0)

            concurrent?.run {
                parcel.writeInt(1)
                parcel.writeInt(concurrent)
            } ?: parcel.writeInt(0)

            waitingAmount?.run {
                parcel.writeInt(1)
                parcel.writeInt(waitingAmount)
            } ?: parcel.writeInt(0)

            totalRent?.run {
                parcel.writeInt(1)
                parcel.writeInt(totalRent)
            } ?: parcel.writeInt(0)

            status?.run {
                parcel.writeInt(1)
                parcel.writeInt(status)
            } ?: parcel.writeInt(0)

            // The two dates and two periods use the same flag scheme with writeLong, so the reader
            // must use readLong for them, not readInt.
            startDate?.run {
                parcel.writeInt(1)
                parcel.writeLong(startDate)
            } ?: parcel.writeInt(0)

            expireDate?.run {
                parcel.writeInt(1)
                parcel.writeLong(expireDate)
            } ?: parcel.writeInt(0)

            rentalPeriod?.run {
                parcel.writeInt(1)
                parcel.writeLong(rentalPeriod)
            } ?: parcel.writeInt(0)

            anonymousRentalPeriod?.run {
                parcel.writeInt(1)
                parcel.writeLong(anonymousRentalPeriod)
            } ?: parcel.writeInt(0)

            parcel.writeString(value)
            parcel.writeString(contentType)
            parcel.writeString(rentalStatus)
            parcel.writeString(sponsorUID)
            parcel.writeString(subscriptionType)
            // Each related ContentModel goes through writeParcelable, which writes its class name
            // too, so the reader needs readParcelable with a class loader.
            relatedContents?.run {
                parcel.writeInt(1)
                parcel.writeInt(size)
                forEach {
                    parcel.writeParcelable(it, flags)
                }
            } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Compares all 34 fields, including the ones toContentInfo ignores. So two items that map
        // to the same ContentModel can still be unequal here.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HomeContent) return false

            if (clientUID != other.clientUID) return false
            if (contentUID != other.contentUID) return false
            if (title != other.title) return false
            if (categoryUID != other.categoryUID) return false
            if (categoryName != other.categoryName) return false
            if (subcategoryUID != other.subcategoryUID) return false
            if (subcategoryName != other.subcategoryName) return false
            if (writerUID != other.writerUID) return false
            if (writerName != other.writerName) return false
            if (publisherUID != other.publisherUID) return false
            if (publisherName != other.publisherName) return false
            if (coverImage != other.coverImage) return false
            if (coverImageWebp != other.coverImageWebp) return false
            if (publicationDate != other.publicationDate) return false
            if (description != other.description) return false
            if (tags != other.tags) return false
            if (licenseType != other.licenseType) return false
            if (fileType != other.fileType) return false
            if (fileSize != other.fileSize) return false
            if (remainConcurrent != other.remainConcurrent) return false
            if (concurrent != other.concurrent) return false
            if (waitingAmount != other.waitingAmount) return false
            if (totalRent != other.totalRent) return false
            if (status != other.status) return false
            if (startDate != other.startDate) return false
            if (expireDate != other.expireDate) return false
            if (rentalPeriod != other.rentalPeriod) return false
            if (anonymousRentalPeriod != other.anonymousRentalPeriod) return false
            if (value != other.value) return false
            if (contentType != other.contentType) return false
            if (rentalStatus != other.rentalStatus) return false
            if (sponsorUID != other.sponsorUID) return false
            if (subscriptionType != other.subscriptionType) return false
            if (relatedContents != other.relatedContents) return false

            return true
        }


        // Hashes the same 34 fields in the same order as equals, with 0 for each null.
        override fun hashCode(): Int {
            var result = clientUID?.hashCode() ?: 0
            result = 31 * result + (contentUID?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (categoryUID?.hashCode() ?: 0)
            result = 31 * result + (categoryName?.hashCode() ?: 0)
            result = 31 * result + (subcategoryUID?.hashCode() ?: 0)
            result = 31 * result + (subcategoryName?.hashCode() ?: 0)
            result = 31 * result + (writerUID?.hashCode() ?: 0)
            result = 31 * result + (writerName?.hashCode() ?: 0)
            result = 31 * result + (publisherUID?.hashCode() ?: 0)
            result = 31 * result + (publisherName?.hashCode() ?: 0)
            result = 31 * result + (coverImage?.hashCode() ?: 0)
            result = 31 * result + (coverImageWebp?.hashCode() ?: 0)
            result = 31 * result + (publicationDate?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (tags?.hashCode() ?: 0)
            result = 31 * result + (licenseType?.hashCode() ?: 0)
            result = 31 * result + (fileType?.hashCode() ?: 0)
            result = 31 * result + (fileSize?.hashCode() ?: 0)
            result = 31 * result + (remainConcurrent?.hashCode() ?: 0)
            result = 31 * result + (concurrent?.hashCode() ?: 0)
            result = 31 * result + (waitingAmount?.hashCode() ?: 0)
            result = 31 * result + (totalRent?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (startDate?.hashCode() ?: 0)
            result = 31 * result + (expireDate?.hashCode() ?: 0)
            result = 31 * result + (rentalPeriod?.hashCode() ?: 0)
            result = 31 * result + (anonymousRentalPeriod?.hashCode() ?: 0)
            result = 31 * result + (value?.hashCode() ?: 0)
            result = 31 * result + (contentType?.hashCode() ?: 0)
            result = 31 * result + (rentalStatus?.hashCode() ?: 0)
            result = 31 * result + (sponsorUID?.hashCode() ?: 0)
            result = 31 * result + (subscriptionType?.hashCode() ?: 0)
            result = 31 * result + (relatedContents?.hashCode() ?: 0)
            return result
        }

        // The printed label is CustomHomeModel. getValue is the value field and setType is
        // subscriptionType.
        override fun toString(): String {
            return "CustomHomeModel(clientUID=$clientUID, contentUID=$contentUID, title=$title, categoryUID=$categoryUID, categoryName=$categoryName, subcategoryUID=$subcategoryUID, subcategoryName=$subcategoryName, writerUID=$writerUID, writerName=$writerName, publisherUID=$publisherUID, publisherName=$publisherName, coverImage=$coverImage, coverImageWebp=$coverImageWebp, publicationDate=$publicationDate, description=$description, tags=$tags, licenseType=$licenseType, fileType=$fileType, fileSize=$fileSize, remainConcurrent=$remainConcurrent, concurrent=$concurrent, waitingAmount=$waitingAmount, totalRent=$totalRent, status=$status, startDate=$startDate, expireDate=$expireDate, rentalPeriod=$rentalPeriod, anonymousRentalPeriod=$anonymousRentalPeriod, getValue=$value, contentType=$contentType, rentalStatus=$rentalStatus, sponsorUID=$sponsorUID, setType=$subscriptionType, relatedContents=$relatedContents)"
        }

        companion object CREATOR : Parcelable.Creator<HomeContent> {

            /**
             * Reads by position: 15 strings, the tag list, 2 strings, one flagged double, five
             * flagged ints, four flagged longs, five strings, then the flagged related list.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): HomeContent {
                return parcel.run {
                    HomeContent(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        createStringArrayList(),
                        readString(),
                        readString(),
                        readInt().let { if (it == 0) null else readDouble() },
                        readInt().let { if (it == 0) null else readInt() },
                        readInt().let { if (it == 0) null else readInt() },
                        readInt().let { if (it == 0) null else readInt() },
                        readInt().let { if (it == 0) null else readInt() },
                        readInt().let { if (it == 0) null else readInt() },
                        readInt().let { if (it == 0) null else readLong() },
                        readInt().let { if (it == 0) null else readLong() },
                        readInt().let { if (it == 0) null else readLong() },
                        readInt().let { if (it == 0) null else readLong() },
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readInt().let {
                            // The related list is built with nullable items and cast to
                            // List<ContentModel>. The suppression covers this unchecked cast,
                            // which does not check the items themselves.
                            if (it == 0) null else {
                                val list = mutableListOf<ContentModel?>()
                                repeat(readInt()) {
                                    // readParcelable uses HomeContent's class loader to find the
                                    // ContentModel class named in the parcel.
                                    list.add(readParcelable(HomeContent::class.java.classLoader))
                                }
                                list as List<ContentModel>
                            }
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<HomeContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Equal when all four fields match. data is compared through HomeData.equals, which reaches
     * down into every segment and item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomHomeResponse) return false

        if (errorCode != other.errorCode) return false
        if (message != other.message) return false
        if (status != other.status) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Uses the same four fields as equals. For example, with every field null the result is 0.
     */
    override fun hashCode(): Int {
        var result = errorCode?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed label is ListCustomHomeResponseModel.
     */
    override fun toString(): String {
        return "ListCustomHomeResponseModel(errorCode=$errorCode, message=$message, status=$status, data=$data)"
    }

    companion object CREATOR : Parcelable.Creator<CustomHomeResponse> {
        /**
         * Reads errorCode and message, then status: a 0 flag gives null, and otherwise the next
         * int gives false for 0 and true for anything else. data follows only when its flag is
         * non-zero. For example, the ints 1, 1, 0 give status true and data null.
         */
        override fun createFromParcel(parcel: Parcel): CustomHomeResponse {
            return CustomHomeResponse(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) HomeData.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<CustomHomeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
