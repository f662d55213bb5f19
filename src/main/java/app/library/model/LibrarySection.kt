/*
 * Models one library section as Gson reads it from JSON and turns it into a SectionItem of
 * ContentModel for display. buildSection chooses which raw list to use from the section's style or
 * kind. It converts each entry into a ContentModel, dropping null entries and entries whose
 * conversion throws, and then settles the display style. Every type here also implements
 * Parcelable by hand: each writeToParcel must write fields in exactly the order its CREATOR reads
 * them back, with nullable numbers and lists going through the flag-prefixed helpers at the end of
 * the file. All types except Publisher and ConcurrentPool spell out equals, hashCode and toString
 * field by field.
 */
package app.library.model

import com.google.gson.annotations.SerializedName
import app.catalog.DisplayStyle
import app.content.LayoutResolver
import app.content.MediaType
import app.content.SectionType
import app.content2.ContentModel
import app.model2.SectionItem
import app.util.wrapAsList
import android.os.Parcel
import android.os.Parcelable

/**
 * Root of the model; its nested types are the entries of the five lists. displayType, categories
 * and contents are var and feed equals and hashCode. Changing one of them on an instance already
 * held in a hashed set or map key changes its hash and can make that instance unreachable there.
 */
class LibrarySection(
    @SerializedName("type")
    val type: String?,
    @SerializedName("displayType")
    var displayType: String?,
    @SerializedName("sectionType")
    val sectionType: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("setType")
    val setType: String?,
    @SerializedName("contentType")
    val contentType: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("category")
    var categories: List<Category?>?,
    @SerializedName("sponsors")
    val sponsors: List<Sponsor?>?,
    @SerializedName("contents")
    var contents: List<BookModel?>?,
    @SerializedName("sets")
    val sets: List<OverviewSet?>?,
    @SerializedName("publishers")
    val publishers: List<Publisher?>?
) : Parcelable {

    /**
     * Builds the displayable section, or returns null when nothing can be shown. The chosen list
     * decides both the items and the media type used when the style has to be resolved. Nothing
     * here mutates the section's own fields; the onEach steps only touch the freshly built
     * ContentModel objects.
     */
    fun buildSection(): SectionItem<ContentModel>? {
        // Opposite precedence to the line below: sectionType wins here and type is the fallback.
        // Example: sectionType "" and type "BestSeller" gives "BestSeller"; if type is also null
        // the result is "", never null. Only this value becomes SectionItem.sectionType.
        val type: String = sectionType?.takeIf { it.isNotEmpty() } ?: this.type ?: ""

        // Prefers type over displayType, so a non-empty type always selects the branch. Example:
        // type "" and displayType "STYLE_EBOOK_COVER" gives "STYLE_EBOOK_COVER". With type
        // "BestSeller" and any displayType, it gives "BestSeller" and the contents branch.
        val section: String? = this.type?.takeIf { it.isNotEmpty() } ?: displayType

        // Labels are matched exactly and case-sensitively, so "bestseller" falls to else and
        // yields null. Each label reads exactly one list and ignores the other four. A section
        // whose JSON fills a list that its label does not select therefore shows nothing from that
        // list.
        val c: List<ContentModel>? = when (section) {
            "STYLE_EBOOK_COVER_TITLE",
            "STYLE_EBOOK_COVER_DETAILS",
            "STYLE_EBOOK_COVER",
            "STYLE_POPULAR_EBOOK",
            "STYLE_EBOOK_COVER_DUAL",
            "CategoryEbook",
            "BestSeller",
            "NewContent",
            "AllContent",
            "RentAbleContent" -> contents?.mapNotNull { book ->
                book?.toModel()
            }

            "Categories",
            "STYLE_CATEGORY_EBOOK" -> categories?.mapNotNull { category ->
                if (category == null) return@mapNotNull null
                // Items that fail to convert are skipped
                runCatching {
                    // The numeric catId becomes a string id, and categoryType is carried as the
                    // model's licenseType. Each category's own contentType field is ignored here,
                    // because onEach below stamps the section-level contentType on every item
                    // instead.
                    ContentModel(
                        coverImage = category.coverImage,
                        categoryId = category.catId?.toString(),
                        categoryName = category.catName,
                        licenseType = category.categoryType,
                        bgColor = category.bgColor,
                    )
                }.onFailure {
                    // The failure is printed and getOrNull turns it into null, which mapNotNull
                    // removes, so one bad category never aborts the rest.
                    it.printStackTrace()
                }.getOrNull()
            }?.onEach { content -> content.contentType = contentType }

            "ContentSet" -> sets?.mapNotNull { set ->
                if (set == null) return@mapNotNull null
                // Sets only carry an id, title and image, so the title goes into categoryName and
                // the uid into contentId.
                runCatching {
                    ContentModel(
                        categoryName = set.title,
                        coverImage = set.imagePath,
                        contentId = set.uid,
                    )
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull()
            }?.onEach { content ->
                content.contentType = contentType
                // Every set item gets the section's setType as its description, and the section's
                // contentType, overwriting whatever the constructor gave them.
                content.description = setType
            }

            "STYLE_CIRCULAR_LOGO" -> publishers?.mapNotNull { publisher ->
                if (publisher == null) return@mapNotNull null
                // Publisher items get no contentType assignment. The media-type lookup later in
                // this method therefore sees whatever ContentModel's own default is for the last
                // publisher.
                runCatching {
                    ContentModel(
                        coverImage = publisher.profileImage,
                        publisherId = publisher.uid,
                        publisherName = publisher.name
                    )
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull()
            }

            "MainSponsor" -> sponsors?.mapNotNull { sponsor ->
                if (sponsor == null) return@mapNotNull null
                // Sponsor status is passed through as the nullable Int it was read as; the name
                // becomes the model's title.
                runCatching {
                    ContentModel(
                        sponsorId = sponsor.sponsorId,
                        title = sponsor.name,
                        email = sponsor.email,
                        description = sponsor.description,
                        coverImage = sponsor.coverImage,
                        sponsorType = sponsor.sponsorType,
                        phone = sponsor.phone,
                        status = sponsor.status
                    )
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull()
            }

            "SecondarySponsor" -> null
            else -> null
        }

        // Reached with null for an unlisted label, for "SecondarySponsor", or for a selected list
        // that is absent. An empty result also lands here when every entry was null or failed to
        // convert. Callers receive null rather than an empty section, so they should filter nulls
        // out.
        if (c == null || c.isEmpty()) return null

        // Unknown display styles are resolved from the section type and the media type of the contents
        val displayStyle =
            DisplayStyle.values().map { DisplayStyle.nameOf(it) }.contains(section).takeUnless {
                // A true contains means section is already a known DisplayStyle name. takeUnless
                // then yields null, let is skipped, and the trailing elvis keeps section
                // unchanged.
                it
            }?.let {
                // Only the last item's contentType is consulted, so a mixed list is styled by its
                // final entry. Example: if "BestSeller" is not a DisplayStyle name, the resolver
                // receives the SectionType lookup for "BestSeller" (or CONTENT when the lookup
                // finds nothing). It also receives the MediaType for "ebook", which toModel fills
                // in for books without a contentType.
                LayoutResolver.layoutFor(
                    section?.let { SectionType.LOOKUP.find(it) } ?: SectionType.CONTENT,
                    c.last().contentType?.let { MediaType.LOOKUP.find(it) } ?: MediaType.EBOOK
                ).name
            } ?: section

        // title falls back to "" and displayType to "CONTENT", so the SectionItem never carries a
        // null for either, while subtitle stays nullable.
        return SectionItem(
            sectionTitle = title.orEmpty(),
            sectionData = c,
            sectionType = type,
            displayType = displayStyle ?: "CONTENT",
            sectionSubtitle = subtitle,
        )
    }

    /**
     * The five lists use writeNullableItems, so a null list, an empty list and a list holding
     * nulls each round-trip distinctly. The eight strings come first and the lists follow; CREATOR
     * below reads them in this same sequence.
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
        parcel.writeNullableItems(categories, flags)
        parcel.writeNullableItems(sponsors, flags)
        parcel.writeNullableItems(contents, flags)
        parcel.writeNullableItems(sets, flags)
        parcel.writeNullableItems(publishers, flags)
    }

    /**
     * Zero declares that the parcel holds no file descriptors; the same holds for every nested
     * type in this file.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * List comparisons are element by element and rely on each element's equals. Publisher does
     * not override equals, so two sections whose publisher lists hold distinct but identical
     * Publisher objects compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LibrarySection) return false

        if (type != other.type) return false
        if (displayType != other.displayType) return false
        if (sectionType != other.sectionType) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (setType != other.setType) return false
        if (contentType != other.contentType) return false
        if (description != other.description) return false
        if (categories != other.categories) return false
        if (sponsors != other.sponsors) return false
        if (contents != other.contents) return false
        if (sets != other.sets) return false
        if (publishers != other.publishers) return false

        return true
    }

    /**
     * Same thirteen properties as equals, each null contributing 0, combined with the usual
     * multiply-by-31 step. Equal sections therefore hash equally, and reordering these lines would
     * change every hash value.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (displayType?.hashCode() ?: 0)
        result = 31 * result + (sectionType?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (setType?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + (sponsors?.hashCode() ?: 0)
        result = 31 * result + (contents?.hashCode() ?: 0)
        result = 31 * result + (sets?.hashCode() ?: 0)
        result = 31 * result + (publishers?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested lists print through their elements' toString, so the output grows with every book,
     * category and sponsor in the section.
     */
    override fun toString(): String {
        return "LibrarySectionModel(type=$type, displayType=$displayType, sectionType=$sectionType, title=$title, subtitle=$subtitle, setType=$setType, contentType=$contentType, description=$description, categories=$categories, sponsors=$sponsors, contents=$contents, sets=$sets, publishers=$publishers)"
    }

    /**
     * One sponsor entry, used only by the "MainSponsor" branch; the JSON key sponsorUID fills
     * sponsorId.
     */
    class Sponsor(
        @SerializedName("sponsorUID")
        val sponsorId: String? = null,
        @SerializedName("sponsorType")
        val sponsorType: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("coverImage")
        val coverImage: String? = null,
        @SerializedName("phone")
        val phone: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("status")
        val status: Int? = 0
    ) : Parcelable {
        /**
         * Seven strings and then status with a presence flag; createFromParcel below reads them
         * back in the same positions, so inserting a field means editing the constructor, this
         * method and the reader together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sponsorId)
            parcel.writeString(sponsorType)
            parcel.writeString(name)
            parcel.writeString(email)
            parcel.writeString(coverImage)
            parcel.writeString(phone)
            parcel.writeString(description)
            parcel.writeNullableInt(status)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all eight properties; nullable fields are equal when both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Sponsor) return false

            if (sponsorId != other.sponsorId) return false
            if (sponsorType != other.sponsorType) return false
            if (name != other.name) return false
            if (email != other.email) return false
            if (coverImage != other.coverImage) return false
            if (phone != other.phone) return false
            if (description != other.description) return false
            if (status != other.status) return false

            return true
        }

        override fun hashCode(): Int {
            var result = sponsorId?.hashCode() ?: 0
            result = 31 * result + (sponsorType?.hashCode() ?: 0)
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (email?.hashCode() ?: 0)
            result = 31 * result + (coverImage?.hashCode() ?: 0)
            result = 31 * result + (phone?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Sponsor(sponsorId=$sponsorId, sponsorType=$sponsorType, name=$name, email=$email, coverImage=$coverImage, phone=$phone, description=$description, status=$status)"
        }


        /**
         * Naming the companion CREATOR gives Sponsor the static CREATOR field that the Android
         * framework looks up when it rebuilds Parcelable objects.
         */
        companion object CREATOR : Parcelable.Creator<Sponsor> {
            override fun createFromParcel(parcel: Parcel): Sponsor {
                // Arguments are positional, so their order has to match both the constructor
                // parameters and writeToParcel above.
                return Sponsor(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readNullableInt()
                )
            }

            /**
             * Lets the framework allocate a typed array when unparcelling arrays of this type;
             * every slot starts null.
             */
            override fun newArray(size: Int): Array<Sponsor?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Publisher entry for the "STYLE_CIRCULAR_LOGO" branch. Without equals or hashCode overrides,
     * two Publisher objects are equal only when they are the same object.
     */
    class Publisher(
        @SerializedName("uid")
        val uid: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("profileImage")
        val profileImage: String? = null
    ) : Parcelable {
        /**
         * Three strings in constructor order, with no nullable-number helpers needed.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uid)
            parcel.writeString(name)
            parcel.writeString(profileImage)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Publisher> {
            override fun createFromParcel(parcel: Parcel): Publisher {
                // Reads uid, name and profileImage in the order writeToParcel wrote them.
                return Publisher(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Publisher?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Set summary consumed by the "ContentSet" branch; none of its fields has a default, so all
     * three must be passed.
     */
    class OverviewSet(
        @SerializedName("uid")
        val uid: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("imagePath")
        val imagePath: String?
    ) : Parcelable {
        /**
         * Same three-string layout as Publisher; the reader below depends on this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(uid)
            parcel.writeString(title)
            parcel.writeString(imagePath)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Equality over uid, title and imagePath together, so two sets with the same uid but
         * different titles differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OverviewSet) return false

            if (uid != other.uid) return false
            if (title != other.title) return false
            if (imagePath != other.imagePath) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uid?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (imagePath?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OverviewSets(id=$uid, title=$title, coverImage=$imagePath)"
        }


        companion object CREATOR : Parcelable.Creator<OverviewSet> {
            override fun createFromParcel(parcel: Parcel): OverviewSet {
                // Positional read of uid, title and imagePath.
                return OverviewSet(parcel.readString(), parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<OverviewSet?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Book entry from the contents list, also nesting related books of the same type. The last
     * three properties have no SerializedName, so Gson matches them by property name. toModel uses
     * each one only when the matching numeric id is null.
     */
    class BookModel(
        @SerializedName("licenseType")
        val licenseType: String? = "",
        @SerializedName("licenseUID")
        val licenseId: String? = "",
        @SerializedName("channelName")
        val channelName: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("contentType")
        val contentType: String? = null,
        @SerializedName("contentUID")
        val contentId: String? = null,
        @SerializedName("pageCount")
        val pageCount: Int? = 0,
        @SerializedName("fileType")
        val fileType: String? = null,
        @SerializedName("fileSize")
        val fileSize: Double? = 0.0,
        @SerializedName("status")
        val status: Int? = 0,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("coverImageWebp")
        val coverImageWebp: String? = null,
        @SerializedName("coverImage")
        val coverImage: String? = null,
        @SerializedName("subcatName")
        val subcategoryName: String? = null,
        @SerializedName("subcatId")
        val subcategoryId: Int? = 0,
        @SerializedName("catName")
        val categoryName: String? = null,
        @SerializedName("catId")
        val categoryId: Int? = 0,
        @SerializedName("publisherName")
        val publisherName: String? = null,
        @SerializedName(value = "authorName", alternate = ["writerName"])
        val authorName: String? = null,
        @SerializedName("creatorUID")
        val creatorId: String? = null,
        @SerializedName("writerID")
        val writerId: Int? = 0,
        @SerializedName("remainConcurrent")
        val remainConcurrent: Int? = 0,
        @SerializedName("concurrentInPool")
        val concurrentInPool: List<ConcurrentPool>? = null,
        @SerializedName("concurrent")
        val concurrent: Int? = null,
        @SerializedName("rentTimeLimit")
        val rentTimeLimit: Long? = 0L,
        @SerializedName("rentalStatus")
        var rentalStatus: String? = null,
        @SerializedName("rentalPeriod")
        val rentalPeriod: Long? = 0L,
        @SerializedName("totalRent")
        val totalRent: Int? = 0,
        @SerializedName(value = "waitingAmount", alternate = ["waiting"])
        val waitingAmount: Int? = 0,
        @SerializedName("waitingQueue")
        val waitingQueue: Int? = 0,
        @SerializedName("registerDate")
        val registerDate: Long? = 0L,
        @SerializedName("expireDate")
        val expireDate: Long? = 0L,
        @SerializedName("returnDate")
        val returnDate: Long? = 0L,
        @SerializedName("startDate")
        val startDate: Long? = 0L,
        @SerializedName("sortKey")
        val sortKey: String? = "",
        @SerializedName("memberUID")
        val memberId: String? = null,
        @SerializedName("clientUID")
        val clientId: String? = null,
        @SerializedName("bgColor")
        val bgColor: String? = null,
        @SerializedName("qrCode")
        val qrCode: String? = null,
        @SerializedName(value = "relatedEbooks", alternate = ["relatedContents"])
        val relatedEbooks: List<BookModel?>? = null,
        val subcategoryIdStr: String? = null,
        val categoryIdStr: String? = null,
        val writerIdStr: String? = null
    ) : Parcelable {


        // Converts one book, returning null if building the model throws. Callers use mapNotNull,
        // so a failing book simply disappears from the section, and the same holds recursively for
        // relatedEbooks. Status, the pool list, rentTimeLimit, the register, return and start
        // dates, sortKey, memberId and clientId are not passed to ContentModel.
        fun toModel(): ContentModel? = runCatching {
            ContentModel(
                author = authorName,
                licenseType = licenseType,
                licenseId = licenseId,
                channelName = channelName,
                description = description,
                contentType = contentType?.takeIf { it.isNotEmpty() } ?: "ebook",
                contentId = contentId,
                pageCount = pageCount,
                fileType = fileType,
                fileSize = fileSize,
                title = title,
                coverImage = coverImage?.takeIf {
                    // The case-insensitive suffix check keeps coverImage only for png, jpg or jpeg
                    // paths. Example: "a.JPG" is kept, while "a.gif" or a null coverImage falls
                    // back to coverImageWebp. If that is also null the cover becomes "".
                    it.endsWith(".png", true) || it.endsWith(
                        ".jpg",
                        true
                    ) || it.endsWith(".jpeg", true)
                } ?: coverImageWebp.orEmpty(),
                subcategoryId = subcategoryId?.toString() ?: subcategoryIdStr,
                subcategoryName = subcategoryName,
                categoryId = categoryId?.toString() ?: categoryIdStr,
                categoryName = categoryName,
                publisherName = publisherName,
                creatorId = creatorId,
                writerUID = wrapAsList(writerId?.toString() ?: writerIdStr),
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
                relatedContents = relatedEbooks?.mapNotNull { it?.toModel() },
            )
        }.onFailure {
            // Failure is printed and converted into a null result instead of propagating to
            // buildSection.
            it.printStackTrace()
        }.getOrNull()

        override fun describeContents(): Int {
            return 0
        }

        // Covers every constructor property. concurrentInPool holds ConcurrentPool objects that
        // keep reference equality, so two books with separately built but identical pools compare
        // unequal.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BookModel) return false

            if (licenseType != other.licenseType) return false
            if (licenseId != other.licenseId) return false
            if (channelName != other.channelName) return false
            if (description != other.description) return false
            if (contentType != other.contentType) return false
            if (contentId != other.contentId) return false
            if (pageCount != other.pageCount) return false
            if (fileType != other.fileType) return false
            if (fileSize != other.fileSize) return false
            if (status != other.status) return false
            if (title != other.title) return false
            if (coverImageWebp != other.coverImageWebp) return false
            if (coverImage != other.coverImage) return false
            if (subcategoryName != other.subcategoryName) return false
            if (subcategoryId != other.subcategoryId) return false
            if (categoryName != other.categoryName) return false
            if (categoryId != other.categoryId) return false
            if (publisherName != other.publisherName) return false
            if (authorName != other.authorName) return false
            if (creatorId != other.creatorId) return false
            if (writerId != other.writerId) return false
            if (remainConcurrent != other.remainConcurrent) return false
            if (concurrentInPool != other.concurrentInPool) return false
            if (concurrent != other.concurrent) return false
            if (rentTimeLimit != other.rentTimeLimit) return false
            if (rentalStatus != other.rentalStatus) return false
            if (rentalPeriod != other.rentalPeriod) return false
            if (totalRent != other.totalRent) return false
            if (waitingAmount != other.waitingAmount) return false
            if (waitingQueue != other.waitingQueue) return false
            if (registerDate != other.registerDate) return false
            if (expireDate != other.expireDate) return false
            if (returnDate != other.returnDate) return false
            if (startDate != other.startDate) return false
            if (sortKey != other.sortKey) return false
            if (memberId != other.memberId) return false
            if (clientId != other.clientId) return false
            if (bgColor != other.bgColor) return false
            if (qrCode != other.qrCode) return false
            if (relatedEbooks != other.relatedEbooks) return false
            if (subcategoryIdStr != other.subcategoryIdStr) return false
            if (categoryIdStr != other.categoryIdStr) return false
            return writerIdStr == other.writerIdStr
        }

        // Hashes the same properties as equals, in the same order, so equal books hash equally.
        override fun hashCode(): Int {
            var result = licenseType?.hashCode() ?: 0
            result = 31 * result + (licenseId?.hashCode() ?: 0)
            result = 31 * result + (channelName?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (contentType?.hashCode() ?: 0)
            result = 31 * result + (contentId?.hashCode() ?: 0)
            result = 31 * result + (pageCount?.hashCode() ?: 0)
            result = 31 * result + (fileType?.hashCode() ?: 0)
            result = 31 * result + (fileSize?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (coverImageWebp?.hashCode() ?: 0)
            result = 31 * result + (coverImage?.hashCode() ?: 0)
            result = 31 * result + (subcategoryName?.hashCode() ?: 0)
            result = 31 * result + (subcategoryId?.hashCode() ?: 0)
            result = 31 * result + (categoryName?.hashCode() ?: 0)
            result = 31 * result + (categoryId?.hashCode() ?: 0)
            result = 31 * result + (publisherName?.hashCode() ?: 0)
            result = 31 * result + (authorName?.hashCode() ?: 0)
            result = 31 * result + (creatorId?.hashCode() ?: 0)
            result = 31 * result + (writerId?.hashCode() ?: 0)
            result = 31 * result + (remainConcurrent?.hashCode() ?: 0)
            result = 31 * result + (concurrentInPool?.hashCode() ?: 0)
            result = 31 * result + (concurrent?.hashCode() ?: 0)
            result = 31 * result + (rentTimeLimit?.hashCode() ?: 0)
            result = 31 * result + (rentalStatus?.hashCode() ?: 0)
            result = 31 * result + (rentalPeriod?.hashCode() ?: 0)
            result = 31 * result + (totalRent?.hashCode() ?: 0)
            result = 31 * result + (waitingAmount?.hashCode() ?: 0)
            result = 31 * result + (waitingQueue?.hashCode() ?: 0)
            result = 31 * result + (registerDate?.hashCode() ?: 0)
            result = 31 * result + (expireDate?.hashCode() ?: 0)
            result = 31 * result + (returnDate?.hashCode() ?: 0)
            result = 31 * result + (startDate?.hashCode() ?: 0)
            result = 31 * result + (sortKey?.hashCode() ?: 0)
            result = 31 * result + (memberId?.hashCode() ?: 0)
            result = 31 * result + (clientId?.hashCode() ?: 0)
            result = 31 * result + (bgColor?.hashCode() ?: 0)
            result = 31 * result + (qrCode?.hashCode() ?: 0)
            result = 31 * result + (relatedEbooks?.hashCode() ?: 0)
            result = 31 * result + (subcategoryIdStr?.hashCode() ?: 0)
            result = 31 * result + (categoryIdStr?.hashCode() ?: 0)
            result = 31 * result + (writerIdStr?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "BookModel(licenseType=$licenseType, licenseId=$licenseId, channelName=$channelName, description=$description, contentType=$contentType, contentId=$contentId, pageCount=$pageCount, fileType=$fileType, fileSize=$fileSize, status=$status, title=$title, coverImageWebp=$coverImageWebp, coverImage=$coverImage, subcategoryName=$subcategoryName, subcategoryId=$subcategoryId, categoryName=$categoryName, categoryId=$categoryId, publisherName=$publisherName, authorName=$authorName, creatorId=$creatorId, writerId=$writerId, remainConcurrent=$remainConcurrent, concurrentInPool=$concurrentInPool, concurrent=$concurrent, rentTimeLimit=$rentTimeLimit, rentalStatus=$rentalStatus, rentalPeriod=$rentalPeriod, totalRent=$totalRent, waitingAmount=$waitingAmount, waitingQueue=$waitingQueue, registerDate=$registerDate, expireDate=$expireDate, returnDate=$returnDate, startDate=$startDate, sortKey=$sortKey, memberId=$memberId, clientId=$clientId, bgColor=$bgColor, qrCode=$qrCode, relatedEbooks=$relatedEbooks, subcategoryIdStr=$subcategoryIdStr, categoryIdStr=$categoryIdStr, writerIdStr=$writerIdStr)"
        }

        // Field order here is the wire format: createFromParcel reads the same slots positionally.
        // Strings use writeString, nullable numbers the flag helpers, and the two lists use
        // different list encodings.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(licenseType)
            parcel.writeString(licenseId)
            parcel.writeString(channelName)
            parcel.writeString(description)
            parcel.writeString(contentType)
            parcel.writeString(contentId)
            parcel.writeNullableInt(pageCount)
            parcel.writeString(fileType)
            parcel.writeNullableDouble(fileSize)
            parcel.writeNullableInt(status)
            parcel.writeString(title)
            parcel.writeString(coverImageWebp)
            parcel.writeString(coverImage)
            parcel.writeString(subcategoryName)
            parcel.writeNullableInt(subcategoryId)
            parcel.writeString(categoryName)
            parcel.writeNullableInt(categoryId)
            parcel.writeString(publisherName)
            parcel.writeString(authorName)
            parcel.writeString(creatorId)
            parcel.writeNullableInt(writerId)
            parcel.writeNullableInt(remainConcurrent)
            val pool = concurrentInPool
            // A null pool is a single 0. Otherwise it is 1, the size and each entry's fields back
            // to back, with no per-entry flag, unlike writeNullableItems.
            if (pool == null) {
                parcel.writeInt(0)
            } else {
                // Pool entries are never null, so they carry no per-item flag
                parcel.writeInt(1)
                // Example: a pool of two entries writes 1, 2 and then each entry's string, flagged
                // Int and string, in turn.
                parcel.writeInt(pool.size)
                pool.forEach { it.writeToParcel(parcel, flags) }
            }
            parcel.writeNullableInt(concurrent)
            parcel.writeNullableLong(rentTimeLimit)
            parcel.writeString(rentalStatus)
            parcel.writeNullableLong(rentalPeriod)
            parcel.writeNullableInt(totalRent)
            parcel.writeNullableInt(waitingAmount)
            parcel.writeNullableInt(waitingQueue)
            parcel.writeNullableLong(registerDate)
            parcel.writeNullableLong(expireDate)
            parcel.writeNullableLong(returnDate)
            parcel.writeNullableLong(startDate)
            parcel.writeString(sortKey)
            parcel.writeString(memberId)
            parcel.writeString(clientId)
            parcel.writeString(bgColor)
            parcel.writeString(qrCode)
            // Each related book writes its own relatedEbooks in turn, so the parcel nests as deep
            // as the data does.
            parcel.writeNullableItems(relatedEbooks, flags)
            parcel.writeString(subcategoryIdStr)
            parcel.writeString(categoryIdStr)
            parcel.writeString(writerIdStr)
        }


        companion object CREATOR : Parcelable.Creator<BookModel> {
            /**
             * Every argument is positional, so a field added to the constructor must be added to
             * writeToParcel and here at the same position. Otherwise every later read is shifted
             * and fields receive each other's bytes.
             */
            override fun createFromParcel(parcel: Parcel): BookModel {
                return BookModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readNullableInt(),
                    parcel.readString(),
                    parcel.readNullableDouble(),
                    parcel.readNullableInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readNullableInt(),
                    parcel.readString(),
                    parcel.readNullableInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readNullableInt(),
                    parcel.readNullableInt(),
                    if (parcel.readInt() == 0) {
                        // A 0 flag from writeToParcel means the pool was null, so nothing more is
                        // read for it.
                        null
                    } else {
                        // The size is read first, then exactly that many ConcurrentPool records
                        // are rebuilt in order; no entry can come back null.
                        List(parcel.readInt()) { ConcurrentPool.CREATOR.createFromParcel(parcel) }
                    },
                    parcel.readNullableInt(),
                    parcel.readNullableLong(),
                    parcel.readString(),
                    parcel.readNullableLong(),
                    parcel.readNullableInt(),
                    parcel.readNullableInt(),
                    parcel.readNullableInt(),
                    parcel.readNullableLong(),
                    parcel.readNullableLong(),
                    parcel.readNullableLong(),
                    parcel.readNullableLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readNullableItems(BookModel.CREATOR),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<BookModel?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Category entry for the "Categories" and "STYLE_CATEGORY_EBOOK" branches, with a numeric
     * catId.
     */
    class Category(
        @SerializedName("catId")
        val catId: Int? = null,
        @SerializedName("catIndex")
        val catIndex: Int? = null,
        @SerializedName("catName")
        val catName: String? = "",
        @SerializedName("coverImage")
        val coverImage: String? = "",
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("bgColor")
        val bgColor: String? = null,
        @SerializedName("percentage")
        val percentage: Double? = null,
        @SerializedName("categoryType")
        val categoryType: String? = null,
        @SerializedName("contentType")
        val contentType: String? = null
    ) : Parcelable {
        /**
         * Nullable numbers use the flag helpers, and the order matches the CREATOR below field for
         * field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeNullableInt(catId)
            parcel.writeNullableInt(catIndex)
            parcel.writeString(catName)
            parcel.writeString(coverImage)
            parcel.writeNullableInt(status)
            parcel.writeString(bgColor)
            parcel.writeNullableDouble(percentage)
            parcel.writeString(categoryType)
            parcel.writeString(contentType)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all nine properties; the last comparison is returned directly instead of
         * through a final true.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Category) return false

            if (catId != other.catId) return false
            if (catIndex != other.catIndex) return false
            if (catName != other.catName) return false
            if (coverImage != other.coverImage) return false
            if (status != other.status) return false
            if (bgColor != other.bgColor) return false
            if (percentage != other.percentage) return false
            if (categoryType != other.categoryType) return false
            return contentType == other.contentType
        }

        override fun hashCode(): Int {
            var result = catId?.hashCode() ?: 0
            result = 31 * result + (catIndex?.hashCode() ?: 0)
            result = 31 * result + (catName?.hashCode() ?: 0)
            result = 31 * result + (coverImage?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (bgColor?.hashCode() ?: 0)
            result = 31 * result + (percentage?.hashCode() ?: 0)
            result = 31 * result + (categoryType?.hashCode() ?: 0)
            result = 31 * result + (contentType?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Category(catId=$catId, catIndex=$catIndex, catName=$catName, coverImage=$coverImage, status=$status, bgColor=$bgColor, percentage=$percentage, categoryType=$categoryType, contentType=$contentType)"
        }


        /**
         * Rebuilds a Category by position: two flagged Ints, two strings, a flagged Int, a string,
         * a flagged Double and two strings.
         */
        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(
                    parcel.readNullableInt(),
                    parcel.readNullableInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readNullableInt(),
                    parcel.readString(),
                    parcel.readNullableDouble(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * One entry of a book's concurrentInPool list. It has no equals or hashCode overrides, so
     * equality between entries is by reference.
     */
    class ConcurrentPool(
        @SerializedName("displayName")
        val displayName: String? = null,
        @SerializedName("concurrent")
        val concurrent: Int? = 0,
        @SerializedName("clientUID")
        val clientId: String? = null
    ) : Parcelable {
        /**
         * This layout is what BookModel.writeToParcel writes for each pool entry, so it must stay
         * in step with the ConcurrentPool reader below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(displayName)
            parcel.writeNullableInt(concurrent)
            parcel.writeString(clientId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ConcurrentPool> {
            override fun createFromParcel(parcel: Parcel): ConcurrentPool {
                return ConcurrentPool(
                    parcel.readString(),
                    parcel.readNullableInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ConcurrentPool?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Same shape as Category but with a string catId and no categoryType or contentType fields.
     */
    class CategoryPrivate(
        @SerializedName("catId")
        val catId: String? = null,
        @SerializedName("catIndex")
        val catIndex: Int? = null,
        @SerializedName("catName")
        val catName: String? = "",
        @SerializedName("coverImage")
        val coverImage: String? = "",
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("bgColor")
        val bgColor: String? = null,
        @SerializedName("percentage")
        val percentage: Double? = null
    ) : Parcelable {
        /**
         * catId goes through writeString here rather than writeNullableInt, so this layout cannot
         * be read back by Category's CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(catId)
            parcel.writeNullableInt(catIndex)
            parcel.writeString(catName)
            parcel.writeString(coverImage)
            parcel.writeNullableInt(status)
            parcel.writeString(bgColor)
            parcel.writeNullableDouble(percentage)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Compares all seven properties; catId compares as a string, so "7" and "07" differ.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CategoryPrivate) return false

            if (catId != other.catId) return false
            if (catIndex != other.catIndex) return false
            if (catName != other.catName) return false
            if (coverImage != other.coverImage) return false
            if (status != other.status) return false
            if (bgColor != other.bgColor) return false
            if (percentage != other.percentage) return false

            return true
        }

        override fun hashCode(): Int {
            var result = catId?.hashCode() ?: 0
            result = 31 * result + (catIndex?.hashCode() ?: 0)
            result = 31 * result + (catName?.hashCode() ?: 0)
            result = 31 * result + (coverImage?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (bgColor?.hashCode() ?: 0)
            result = 31 * result + (percentage?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "CategoryPrivate(catId=$catId, catIndex=$catIndex, catName=$catName, coverImage=$coverImage, status=$status, bgColor=$bgColor, percentage=$percentage)"
        }


        /**
         * Reads catId as a string first, matching the write order above.
         */
        companion object CREATOR : Parcelable.Creator<CategoryPrivate> {
            override fun createFromParcel(parcel: Parcel): CategoryPrivate {
                return CategoryPrivate(
                    parcel.readString(),
                    parcel.readNullableInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readNullableInt(),
                    parcel.readString(),
                    parcel.readNullableDouble()
                )
            }

            override fun newArray(size: Int): Array<CategoryPrivate?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Rebuilds a section in the order writeToParcel used: eight strings, then the five lists, each
     * through its own element CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<LibrarySection> {
        override fun createFromParcel(parcel: Parcel): LibrarySection {
            // readNullableItems returns a nullable ArrayList of nullable elements, which fits the
            // List-of-nullable parameter types directly.
            return LibrarySection(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullableItems(Category.CREATOR),
                parcel.readNullableItems(Sponsor.CREATOR),
                parcel.readNullableItems(BookModel.CREATOR),
                parcel.readNullableItems(OverviewSet.CREATOR),
                parcel.readNullableItems(Publisher.CREATOR),
            )
        }

        /**
         * Array factory used by the framework when unparcelling arrays of sections.
         */
        override fun newArray(size: Int): Array<LibrarySection?> {
            return arrayOfNulls(size)
        }
    }
}

// Nullable numbers are written as a presence flag followed by the value
private fun Parcel.writeNullableInt(value: Int?) {
    // Example: 42 is written as the Ints 1 and 42, while null is a single 0, so a null costs one
    // Int.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * The flag is read first inside the condition, and the value is read only when the flag is
 * nonzero. Example: the stream 1, 42 gives 42, and 0 gives null with the next field starting right
 * after.
 */
private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

/**
 * The flag is an Int even though the value is a Long, so the reader must read an Int and then a
 * Long.
 */
private fun Parcel.writeNullableLong(value: Long?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(value)
    }
}

/**
 * Mirrors writeNullableLong: an Int flag, then a Long only when the flag is nonzero.
 */
private fun Parcel.readNullableLong(): Long? = if (readInt() == 0) null else readLong()

/**
 * Same flag scheme for Doubles; a present value is an Int 1 followed by writeDouble.
 */
private fun Parcel.writeNullableDouble(value: Double?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeDouble(value)
    }
}

/**
 * Reads the Int flag, then a Double only when the flag is nonzero.
 */
private fun Parcel.readNullableDouble(): Double? = if (readInt() == 0) null else readDouble()

// Writes a presence flag and the size, then each item behind its own null flag
private fun Parcel.writeNullableItems(items: List<Parcelable?>?, flags: Int) {
    // A null list becomes a lone 0, while an empty list becomes 1 and 0, so readers can tell the
    // two apart.
    if (items == null) {
        writeInt(0)
        return
    }
    writeInt(1)
    writeInt(items.size)
    for (item in items) {
        if (item == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The element writes only its own fields, with no class name. The reader must supply
            // the matching creator, and a list mixing element types could not be read back.
            item.writeToParcel(this, flags)
        }
    }
}

/**
 * Reverses writeNullableItems. Example: the stream 1, 2, 1, then one item's fields, then 0 yields
 * a two-element list whose second entry is null.
 */
private fun <T> Parcel.readNullableItems(creator: Parcelable.Creator<T>): ArrayList<T?>? {
    if (readInt() == 0) return null
    val size = readInt()
    // The size read from the parcel is used as the initial capacity; ArrayList rejects a negative
    // capacity with an exception.
    val items = ArrayList<T?>(size)
    repeat(size) {
        // Each element's own flag is read before deciding whether to call the creator, so null
        // entries keep their positions in the list.
        items.add(if (readInt() == 0) null else creator.createFromParcel(this))
    }
    return items
}
