/*
 * Holds one content item as read from JSON through Gson, where each `@SerializedName` alternate
 * lets several JSON key spellings fill the same property. It is passed between screens as a
 * hand-written `Parcelable`. `writeToParcel` emits fields in a fixed order and
 * `CREATOR.createFromParcel` reads them back in exactly that order, so any field added, removed or
 * moved must be changed in both places. Nullable numbers, booleans, nested objects and lists are
 * preceded by an int flag, 0 for null and 1 for present; strings rely on
 * `writeString`/`readString` carrying null themselves. Computed getters resolve author, title and
 * writer id from loosely typed fields, and `toSummary` copies a subset into a `CategoryItem`.
 */
package app.content2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Content item deserialized from JSON; parcelable so it can be passed between screens.
 */
data class ContentModel(
    @SerializedName("contentUID") val contentId: String? = null,
    @SerializedName("contentRating") val contentRating: String? = null,
    @SerializedName("contentType") var contentType: String? = null,
    @SerializedName("authorName") val author: String? = null,
    @SerializedName("writerName") val writerName: Any? = null,
    @SerializedName("writerUID") private val writerUID: Any? = null,
    @SerializedName(value = "coverImage", alternate = ["imageUrl", "image"]) val coverImage: String? = null,
    @SerializedName("expireDate") val expireDate: Long? = 0L,
    @SerializedName("timeStamp") val rentTimestamp: Long? = 0L,
    @SerializedName(value = "catId", alternate = ["catUID", "uid", "categoryUID"]) val categoryId: String? = null,
    @SerializedName(value = "catName", alternate = ["name", "categoryName"]) val categoryName: String? = null,
    @SerializedName(value = "subcatId", alternate = ["subcatUID", "subcategoryUID"]) val subcategoryId: String? = null,
    @SerializedName(value = "subcatName", alternate = ["subcategoryName"]) val subcategoryName: String? = null,
    @SerializedName("eISBN") val eISBN: String? = null,
    @SerializedName("ISBN") val iSBN: String? = null,
    @SerializedName("waitingAmount") var waitingAmount: Int? = null,
    @SerializedName(value = "rentalStatus", alternate = ["licenseStatus"]) var rentalStatus: String? = null,
    @SerializedName("waitingQueue") var waitingQueue: Int? = null,
    @SerializedName("queue") val queue: Int? = 0,
    @SerializedName("bookingQueue") val bookingQueue: Int? = 0,
    @SerializedName("creatorUID") val creatorId: String? = null,
    @SerializedName("fileType") val fileType: String? = null,
    @SerializedName("fileSize") val fileSize: Double? = 0.0,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("publisherName") val publisherName: String? = null,
    @SerializedName("publisherUID") val publisherId: String? = null,
    @SerializedName(value = "publisherProfileImage", alternate = ["publisherImage"]) val publisherImage: String? = null,
    @SerializedName("remainConcurrent") val remainConcurrent: Int? = 0,
    @SerializedName("concurrent") val concurrent: Int? = 0,
    @SerializedName("activeLicense") val activeLicense: Int? = 0,
    @SerializedName("isFavorite") val isFavorite: Boolean? = false,
    @SerializedName("language") val language: String? = null,
    @SerializedName("pageCount") val pageCount: Int? = 0,
    @SerializedName(value = "rentHistory", alternate = ["totalRent"]) val rentHistory: Int? = 0,
    @SerializedName(value = "channelUID", alternate = ["chanelUID"]) val channelId: String? = null,
    @SerializedName(value = "channelName", alternate = ["chanelName"]) val channelName: String? = null,
    @SerializedName("licenseUID") var licenseId: String? = null,
    @SerializedName("licenseType") var licenseType: String? = null,
    @SerializedName("mediaLength") val mediaLength: Long? = 0L,
    @SerializedName("duration") val duration: String? = null,
    @SerializedName("rentalPeriod") val rentalPeriod: Long? = 0L,
    @SerializedName(value = "uploadDate", alternate = ["updateDate"]) val uploadDate: Long? = 0L,
    @SerializedName("view") val view: Int? = 0,
    @SerializedName(value = "playlist", alternate = ["url"]) val playlist: String? = null,
    @SerializedName("episodeAmount") val episodeAmount: Int? = 0,
    @SerializedName(value = "episodes", alternate = ["contentList", "chapters"]) val episodes: List<Episode?>? = null,
    @SerializedName("sampleChapter") val sampleChapter: Episode? = null,
    @SerializedName("relatedContents") val relatedContents: List<ContentModel?>? = null,
    @SerializedName("contributors") val contributors: List<Contributor?>? = null,
    @SerializedName("tags") val tags: List<String>? = null,
    @SerializedName("listenProgress") val listenProgress: ListenProgress? = null,
    @SerializedName("watchProgress") val watchProgress: WatchProgress? = null,
    @SerializedName("licenseSampleStatus") val licenseSampleStatus: Boolean? = false,
    @SerializedName("isSampleFile") val isSampleFile: Boolean? = false,
    @SerializedName("fileSample") val fileSample: String? = null,
    @SerializedName("displayTitle") private val displayTitle: DisplayTitle? = null,
    @SerializedName("followStatus") val followStatus: Boolean? = false,
    @SerializedName("bannerUID") val bannerId: String? = null,
    @SerializedName("subValue") val bannerSubValue: String? = null,
    @SerializedName("value") val bannerValue: String? = null,
    @SerializedName("type") val bannerType: String? = null,
    @SerializedName("setUID") val setId: String? = null,
    @SerializedName("forecastQueueTH") val forecastQueueTH: String? = null,
    @SerializedName("forecastQueue") val forecastQueue: String? = null,
    @SerializedName("isVoted") var isVoted: Boolean? = false,
    @SerializedName("catalogUID") var catalogId: String? = "",
    @SerializedName("bgColor") val bgColor: String? = null,
    @SerializedName("qrCode") val qrCode: String? = null,
    @SerializedName("concurrentInPool") val concurrentInPool: List<ConcurrentUser>? = null,
    @SerializedName("subscriptionType") val setType: String? = null,
    val progression: Float = 0f,
    val downloadTimestamp: Long = 0L,
    val createTimestamp: Long = System.currentTimeMillis() / 1000L,
    var sponsorType: String? = null,
    var sponsorId: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val status: Int? = 0,
) : Parcelable {

    // Author text for display. It uses `author` when that is non-empty. Otherwise it uses
    // `writerName`, which JSON may deliver as a string or a list. Any exception during resolution
    // is printed and yields null.
    val resolvedAuthor: String?
        get() = try {
            // The emptiness check runs before `trim`, so an author of only spaces becomes ""
            // instead of falling back to `writerName`. In the fallback, a list like `["A", "B"]`
            // is joined with the default ", " into "A, B". Any other type, including null, gives
            // "", never null.
            val a = author?.takeIf { it.isNotEmpty() }?.trim()
                ?: when (val w = writerName) {
                    is String -> w.trim()
                    is List<*> -> w.joinToString()
                    else -> ""
                }
            when (contentType) {
                "magazine" -> a
                "video" -> a
                "ebook" -> a
                else -> a
            }
        } catch (e: Throwable) { e.printStackTrace(); null }

    // Title for display. For "magazine" items the nested `displayTitle.title` wins when present,
    // otherwise the plain `title` is used. Every other type uses `title` directly. The chosen
    // value is trimmed, and null stays null when no title exists.
    val displayTitle_: String?
        get() = try {
            when (contentType) {
                "magazine" -> displayTitle?.title ?: title
                else -> title
            }?.trim()
        } catch (e: Throwable) { e.printStackTrace(); null }

    // Writer id from the untyped `writerUID`. A string is trimmed and a list is joined with ", ".
    // Any other value, including null, gives null here, unlike `resolvedAuthor`, which falls back
    // to "".
    val resolvedWriterId: String?
        get() = try {
            when (val w = writerUID) {
                is String -> w.trim()
                is List<*> -> w.joinToString()
                else -> null
            }
        } catch (e: Throwable) { e.printStackTrace(); null }

    // A default of 0 means no download time was recorded. Negative values also count as absent.
    val hasDownloadTimestamp: Boolean get() = downloadTimestamp > 0L

    // No file descriptors are written, so the content flags are 0.
    override fun describeContents() = 0

    // The write order below is the wire format. `createFromParcel` must read the same fields with
    // the same flag ints in the same sequence, or every later field is misread.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        dest.writeString(contentRating)
        dest.writeString(contentType)
        dest.writeString(author)
        // `writeValue` stores a type tag with the value, so either a `String` or a `List`
        // survives. The reader passes a class loader to `readValue` to restore it.
        dest.writeValue(writerName)
        dest.writeValue(writerUID)
        dest.writeString(coverImage)
        // Nullable numbers use a presence flag. For example, `expireDate` = 5 writes int 1 then
        // long 5, while null writes only int 0, and the reader checks that int before reading the
        // long.
        if (expireDate == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(expireDate) }
        if (rentTimestamp == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(rentTimestamp) }
        dest.writeString(categoryId)
        dest.writeString(categoryName)
        dest.writeString(subcategoryId)
        dest.writeString(subcategoryName)
        dest.writeString(eISBN)
        dest.writeString(iSBN)
        // `waitingAmount` is a `var`, so Kotlin cannot smart-cast it after the null check and `!!`
        // is required. The same applies to the other mutable fields written below.
        if (waitingAmount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(waitingAmount!!) }
        dest.writeString(rentalStatus)
        if (waitingQueue == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(waitingQueue!!) }
        if (queue == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(queue) }
        if (bookingQueue == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(bookingQueue) }
        dest.writeString(creatorId)
        dest.writeString(fileType)
        if (fileSize == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeDouble(fileSize) }
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(publisherName)
        dest.writeString(publisherId)
        dest.writeString(publisherImage)
        if (remainConcurrent == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(remainConcurrent) }
        if (concurrent == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(concurrent) }
        if (activeLicense == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(activeLicense) }
        // Booleans are written as int 1 or 0 after the presence flag. The reader turns any nonzero
        // int into true.
        if (isFavorite == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isFavorite) 1 else 0) }
        dest.writeString(language)
        if (pageCount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(pageCount) }
        if (rentHistory == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(rentHistory) }
        dest.writeString(channelId)
        dest.writeString(channelName)
        dest.writeString(licenseId)
        dest.writeString(licenseType)
        if (mediaLength == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(mediaLength) }
        dest.writeString(duration)
        if (rentalPeriod == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(rentalPeriod) }
        if (uploadDate == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(uploadDate) }
        if (view == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(view) }
        dest.writeString(playlist)
        if (episodeAmount == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(episodeAmount) }
        // A nullable list is written as a presence flag, then the size, then a per-element flag
        // followed by each element that is not null. Null entries in the list are preserved.
        if (episodes == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(episodes.size)
            for (e in episodes) {
                // Episodes go through `writeParcelable`, which also records the class. The reader
                // therefore uses `readParcelable` with the `Episode` class loader instead of
                // calling a `CREATOR` directly.
                if (e == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeParcelable(e, flags) }
            }
        }
        if (sampleChapter == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeParcelable(sampleChapter, flags) }
        if (relatedContents == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(relatedContents.size)
            for (c in relatedContents) {
                // Related items are written inline by recursion, with no class name recorded. The
                // reader rebuilds them by calling this class's own `CREATOR`, so nested items
                // follow the same field order.
                if (c == null) dest.writeInt(0) else { dest.writeInt(1); c.writeToParcel(dest, flags) }
            }
        }
        if (contributors == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(contributors.size)
            for (c in contributors) {
                if (c == null) dest.writeInt(0) else { dest.writeInt(1); c.writeToParcel(dest, flags) }
            }
        }
        // `writeStringList` encodes null by itself, so no presence flag is added. It is paired
        // with `createStringArrayList` on the reading side.
        dest.writeStringList(tags)
        if (listenProgress == null) dest.writeInt(0) else { dest.writeInt(1); listenProgress.writeToParcel(dest, flags) }
        if (watchProgress == null) dest.writeInt(0) else { dest.writeInt(1); watchProgress.writeToParcel(dest, flags) }
        if (licenseSampleStatus == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (licenseSampleStatus) 1 else 0) }
        if (isSampleFile == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isSampleFile) 1 else 0) }
        dest.writeString(fileSample)
        // `displayTitle` is private but is still written, so `displayTitle_` gives the same result
        // after the object is restored from a parcel.
        if (displayTitle == null) dest.writeInt(0) else { dest.writeInt(1); displayTitle.writeToParcel(dest, flags) }
        if (followStatus == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (followStatus) 1 else 0) }
        dest.writeString(bannerId)
        dest.writeString(bannerSubValue)
        dest.writeString(bannerValue)
        dest.writeString(bannerType)
        dest.writeString(setId)
        dest.writeString(forecastQueueTH)
        dest.writeString(forecastQueue)
        if (isVoted == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (isVoted!!) 1 else 0) }
        dest.writeString(catalogId)
        dest.writeString(bgColor)
        dest.writeString(qrCode)
        // Elements of `concurrentInPool` have a non-null type, so they get no per-element flag.
        // The reader mirrors this and reads exactly `size` users back to back.
        if (concurrentInPool == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(concurrentInPool.size)
            for (u in concurrentInPool) { u.writeToParcel(dest, flags) }
        }
        dest.writeString(setType)
        // Non-null primitives follow with no presence flag, each as a bare value.
        dest.writeFloat(progression)
        dest.writeLong(downloadTimestamp)
        // `createTimestamp` is carried through the parcel, so a restored copy keeps its original
        // seconds value instead of taking the current time from the constructor default.
        dest.writeLong(createTimestamp)
        dest.writeString(sponsorType)
        dest.writeString(sponsorId)
        dest.writeString(email)
        dest.writeString(phone)
        // `status` is the final field written and must also be the final one read.
        if (status == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(status) }
    }

    // ── Nested types ──────────────────────────────────────────────────────────

    data class ChapterProgress(
        @SerializedName("lastProgress") var lastProgress: Float? = 0f,
        @SerializedName("chapterUID") var chapterId: String? = null,
        @SerializedName("endDate") var endDate: Long? = 0L,
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Writes the progress float and end time behind presence flags, with `chapterId` as a
         * plain string between them. `ListenProgress` calls this inline for each chapter.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (lastProgress == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(lastProgress!!) }
            dest.writeString(chapterId)
            if (endDate == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(endDate!!) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChapterProgress> = object : Parcelable.Creator<ChapterProgress> {
                // Reads the three values in the order `writeToParcel` wrote them, checking each
                // flag int before reading the number that follows it.
                override fun createFromParcel(src: Parcel) = ChapterProgress(
                    lastProgress = if (src.readInt() == 0) null else src.readFloat(),
                    chapterId = src.readString(),
                    endDate = if (src.readInt() == 0) null else src.readLong()
                )
                // Required by `Parcelable.Creator` to allocate typed arrays. The slots start as
                // null.
                override fun newArray(size: Int) = arrayOfNulls<ChapterProgress?>(size)
            }
        }
    }

    data class Contributor(
        @SerializedName("role") var role: String? = null,
        @SerializedName("writerUID") var writerId: String? = null,
        @SerializedName("writerName") var writerName: String? = null,
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * All three fields are strings, and `writeString` handles null, so no flags are needed.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(role)
            dest.writeString(writerId)
            dest.writeString(writerName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Contributor> = object : Parcelable.Creator<Contributor> {
                // Reads role, writer id and writer name in write order. The outer model calls this
                // for every contributor entry whose flag is 1.
                override fun createFromParcel(src: Parcel) = Contributor(
                    role = src.readString(),
                    writerId = src.readString(),
                    writerName = src.readString()
                )
                override fun newArray(size: Int) = arrayOfNulls<Contributor?>(size)
            }
        }
    }

    data class DisplayTitle(
        @SerializedName("title") var title: String? = null,
        @SerializedName("subtitle") var subtitle: String? = null,
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Title and subtitle are written as plain strings, and the reader below restores them in
         * the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(subtitle)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DisplayTitle> = object : Parcelable.Creator<DisplayTitle> {
                override fun createFromParcel(src: Parcel) = DisplayTitle(
                    title = src.readString(),
                    subtitle = src.readString()
                )
                override fun newArray(size: Int) = arrayOfNulls<DisplayTitle?>(size)
            }
        }
    }

    data class ListenProgress(
        @SerializedName("uploadUID") var uploadId: String? = null,
        @SerializedName("uploadDate") var uploadDate: Long? = 0L,
        @SerializedName("timeListen") var timeListen: Int? = 0,
        @SerializedName("progressions") var progressions: List<ChapterProgress?>? = null,
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * The id comes first, then flagged upload date and listen time, then the optional chapter
         * list. The list uses the same flag-size-element scheme as the outer model's lists.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uploadId)
            if (uploadDate == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(uploadDate!!) }
            if (timeListen == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(timeListen!!) }
            if (progressions == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(progressions!!.size)
                for (p in progressions!!) {
                    if (p == null) dest.writeInt(0) else { dest.writeInt(1); p.writeToParcel(dest, flags) }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ListenProgress> = object : Parcelable.Creator<ListenProgress> {
                override fun createFromParcel(src: Parcel) = ListenProgress(
                    uploadId = src.readString(),
                    uploadDate = if (src.readInt() == 0) null else src.readLong(),
                    timeListen = if (src.readInt() == 0) null else src.readInt(),
                    progressions = if (src.readInt() == 0) null else {
                        // The element count is read right after the list's presence flag, and one
                        // element flag is then read per entry.
                        val n = src.readInt()
                        // The list is presized to the count, and each entry with flag 0 is stored
                        // as null to match what was written.
                        ArrayList<ChapterProgress?>(n).apply {
                            for (i in 0 until n) add(
                                if (src.readInt() == 0) null else ChapterProgress.CREATOR.createFromParcel(src)
                            )
                        }
                    }
                )
                override fun newArray(size: Int) = arrayOfNulls<ListenProgress?>(size)
            }
        }
    }

    data class WatchProgress(
        @SerializedName("uploadUID") var uploadId: String? = null,
        @SerializedName("uploadDate") var uploadDate: Long? = 0L,
        @SerializedName("timeWatching") var timeWatching: Int? = 0,
        @SerializedName("lastProgress") var lastProgress: Float? = 0f,
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * The id is written as a plain string, followed by three flagged numbers in the order the
         * reader expects.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(uploadId)
            if (uploadDate == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(uploadDate!!) }
            if (timeWatching == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(timeWatching!!) }
            if (lastProgress == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(lastProgress!!) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WatchProgress> = object : Parcelable.Creator<WatchProgress> {
                // Each numeric field reads its flag int first and only then reads the value,
                // mirroring `writeToParcel`.
                override fun createFromParcel(src: Parcel) = WatchProgress(
                    uploadId = src.readString(),
                    uploadDate = if (src.readInt() == 0) null else src.readLong(),
                    timeWatching = if (src.readInt() == 0) null else src.readInt(),
                    lastProgress = if (src.readInt() == 0) null else src.readFloat()
                )
                override fun newArray(size: Int) = arrayOfNulls<WatchProgress?>(size)
            }
        }
    }

    // This is a plain class rather than a data class, so `equals` compares references. Two
    // `ContentModel` copies holding equal-looking users in `concurrentInPool` therefore do not
    // compare equal.
    class ConcurrentUser(
        @SerializedName("displayName") var displayName: String? = null,
        @SerializedName("concurrent") var concurrent: Int? = 0,
        @SerializedName("clientUID") var clientId: String? = null,
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * The display name, a flagged concurrent count and the client id are written. The outer
         * model writes these back to back with no per-user flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(displayName)
            if (concurrent == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(concurrent!!) }
            dest.writeString(clientId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConcurrentUser> = object : Parcelable.Creator<ConcurrentUser> {
                // Rebuilds one user in write order. It is called once for each of the `n` entries
                // counted by the outer reader.
                override fun createFromParcel(src: Parcel) = ConcurrentUser(
                    displayName = src.readString(),
                    concurrent = if (src.readInt() == 0) null else src.readInt(),
                    clientId = src.readString()
                )
                override fun newArray(size: Int) = arrayOfNulls<ConcurrentUser?>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentModel> = object : Parcelable.Creator<ContentModel> {
            // Kotlin evaluates named arguments in the order written at the call site. The argument
            // order here therefore is the read order and must match `writeToParcel` line for line.
            override fun createFromParcel(src: Parcel) = ContentModel(
                contentId = src.readString(),
                contentRating = src.readString(),
                contentType = src.readString(),
                author = src.readString(),
                writerName = src.readValue(ContentModel::class.java.classLoader),
                writerUID = src.readValue(ContentModel::class.java.classLoader),
                coverImage = src.readString(),
                expireDate = if (src.readInt() == 0) null else src.readLong(),
                rentTimestamp = if (src.readInt() == 0) null else src.readLong(),
                categoryId = src.readString(),
                categoryName = src.readString(),
                subcategoryId = src.readString(),
                subcategoryName = src.readString(),
                eISBN = src.readString(),
                iSBN = src.readString(),
                waitingAmount = if (src.readInt() == 0) null else src.readInt(),
                rentalStatus = src.readString(),
                waitingQueue = if (src.readInt() == 0) null else src.readInt(),
                queue = if (src.readInt() == 0) null else src.readInt(),
                bookingQueue = if (src.readInt() == 0) null else src.readInt(),
                creatorId = src.readString(),
                fileType = src.readString(),
                fileSize = if (src.readInt() == 0) null else src.readDouble(),
                title = src.readString(),
                description = src.readString(),
                publisherName = src.readString(),
                publisherId = src.readString(),
                publisherImage = src.readString(),
                remainConcurrent = if (src.readInt() == 0) null else src.readInt(),
                concurrent = if (src.readInt() == 0) null else src.readInt(),
                activeLicense = if (src.readInt() == 0) null else src.readInt(),
                isFavorite = if (src.readInt() == 0) null else src.readInt() != 0,
                language = src.readString(),
                pageCount = if (src.readInt() == 0) null else src.readInt(),
                rentHistory = if (src.readInt() == 0) null else src.readInt(),
                channelId = src.readString(),
                channelName = src.readString(),
                licenseId = src.readString(),
                licenseType = src.readString(),
                mediaLength = if (src.readInt() == 0) null else src.readLong(),
                duration = src.readString(),
                rentalPeriod = if (src.readInt() == 0) null else src.readLong(),
                uploadDate = if (src.readInt() == 0) null else src.readLong(),
                view = if (src.readInt() == 0) null else src.readInt(),
                playlist = src.readString(),
                episodeAmount = if (src.readInt() == 0) null else src.readInt(),
                episodes = if (src.readInt() == 0) null else {
                    // Reads the element count written after the list's presence flag. Each element
                    // then reads its own flag before the `Episode` itself.
                    val n = src.readInt()
                    ArrayList<Episode?>(n).apply {
                        // Entries with flag 0 become null. Others are restored by
                        // `readParcelable`, which uses the class name stored by `writeParcelable`.
                        for (i in 0 until n) add(if (src.readInt() == 0) null else src.readParcelable(Episode::class.java.classLoader))
                    }
                },
                sampleChapter = if (src.readInt() == 0) null else src.readParcelable(Episode::class.java.classLoader),
                relatedContents = if (src.readInt() == 0) null else {
                    val n = src.readInt()
                    ArrayList<ContentModel?>(n).apply {
                        // Recursive call into this same creator. Each related item consumes its
                        // full block of fields before the next entry's flag is read.
                        for (i in 0 until n) add(if (src.readInt() == 0) null else CREATOR.createFromParcel(src))
                    }
                },
                contributors = if (src.readInt() == 0) null else {
                    val n = src.readInt()
                    ArrayList<Contributor?>(n).apply {
                        for (i in 0 until n) add(if (src.readInt() == 0) null else Contributor.CREATOR.createFromParcel(src))
                    }
                },
                tags = src.createStringArrayList(),
                listenProgress = if (src.readInt() == 0) null else ListenProgress.CREATOR.createFromParcel(src),
                watchProgress = if (src.readInt() == 0) null else WatchProgress.CREATOR.createFromParcel(src),
                licenseSampleStatus = if (src.readInt() == 0) null else src.readInt() != 0,
                isSampleFile = if (src.readInt() == 0) null else src.readInt() != 0,
                fileSample = src.readString(),
                displayTitle = if (src.readInt() == 0) null else DisplayTitle.CREATOR.createFromParcel(src),
                followStatus = if (src.readInt() == 0) null else src.readInt() != 0,
                bannerId = src.readString(),
                bannerSubValue = src.readString(),
                bannerValue = src.readString(),
                bannerType = src.readString(),
                setId = src.readString(),
                forecastQueueTH = src.readString(),
                forecastQueue = src.readString(),
                isVoted = if (src.readInt() == 0) null else src.readInt() != 0,
                catalogId = src.readString(),
                bgColor = src.readString(),
                qrCode = src.readString(),
                concurrentInPool = if (src.readInt() == 0) null else {
                    val n = src.readInt()
                    ArrayList<ConcurrentUser>(n).apply {
                        // There is no per-element flag here, matching the writer, which wrote each
                        // user directly after the size.
                        for (i in 0 until n) add(ConcurrentUser.CREATOR.createFromParcel(src))
                    }
                },
                setType = src.readString(),
                progression = src.readFloat(),
                downloadTimestamp = src.readLong(),
                createTimestamp = src.readLong(),
                sponsorType = src.readString(),
                sponsorId = src.readString(),
                email = src.readString(),
                phone = src.readString(),
                status = if (src.readInt() == 0) null else src.readInt()
            )
            // Allocates a typed array of the requested size for the `Parcelable` framework. The
            // slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<ContentModel?>(size)
        }

        // Builds the category/set summary of a content item; null if it cannot be built.
        @JvmStatic
        fun toSummary(content: ContentModel): app.model2.CategoryItem? = try {
            // Copies eight identity and category fields into a new summary object. Any exception
            // thrown while building it is printed and turned into a null return.
            app.model2.CategoryItem(
                contentType = content.contentType,
                coverImage = content.coverImage,
                categoryId = content.categoryId,
                categoryName = content.categoryName,
                subcategoryId = content.subcategoryId,
                subcategoryName = content.subcategoryName,
                setId = content.setId,
                licenseType = content.licenseType,
            )
        } catch (e: Throwable) { e.printStackTrace(); null }
    }
}
