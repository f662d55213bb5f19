/*
 * Holds a server copy of a reader's position and display settings for one book, and turns it into
 * a local Reading for either a PDF or an EPUB. The nested RemoteReadingData carries the locator
 * and reading options that Gson parses from the data key. toPdfDocument and toEpubDocument walk
 * the same nullable chain from data into locator and readingOption, so a response with no data
 * still yields a complete Reading tagged with the given licenseId. The two converters differ in
 * how they use the locator index and in which fields they fill.
 */
package api.response

import app.util.DimensionUtils
import app.reading2.Reading
import app.reading3.BookReadingOption
import app.reading3.LayoutMode
import app.reading3.Location2
import app.reading3.Orientation
import app.reading3.PageMode
import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * Response envelope: status, message and errorCode sit beside the optional data object.
 */
class SyncReadingResponse {

    @SerializedName("status")
    var status: Boolean? = false

    @SerializedName("message")
    var message: String? = null

    @SerializedName("errorCode")
    var errorCode: String? = null

    @SerializedName("data")
    var data: RemoteReadingData? = null

    /**
     * Body of the data key: where the reader stopped and how the book was displayed.
     */
    class RemoteReadingData {

        @SerializedName("locator")
        var locator: Location2.LocationInfo? = null

        @SerializedName("readingOption")
        var readingOption: BookReadingOption.ReadingOption? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || other !is RemoteReadingData) {
                return false
            }

            if (this.locator != other.locator) {
                return false
            }
            if (this.readingOption != other.readingOption) {
                return false
            }

            return true
        }

        /**
         * Folds the locator hash times 31 with the option hash, with nulls counting as 0, matching
         * the two fields equals compares.
         */
        override fun hashCode(): Int {
            return ((this.locator?.hashCode() ?: 0) * 31) + (this.readingOption?.hashCode()
                ?: 0)
        }

        override fun toString(): String {
            return "RemoteReadingData(locator=" + this.locator + ", option=" + this.readingOption + ")"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is SyncReadingResponse) {
            return false
        }

        if (this.status != other.status) {
            return false
        }
        if (this.message != other.message) {
            return false
        }
        if (this.errorCode != other.errorCode) {
            return false
        }
        if (this.data != other.data) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        val iHashCode: Int =
            (((((this.status?.hashCode() ?: 0) * 31) + (this.message?.hashCode() ?: 0)) * 31) + (this.errorCode?.hashCode()
                ?: 0)) * 31
        // data is added last without a further multiply by 31, unlike the three fields before it.
        return iHashCode + (this.data?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SyncReadingResponseModel(status=" + this.status + ", message=" + this.message + ", errorCode=" + this.errorCode + ", data=" + this.data + ")"
    }

    /**
     * Every missing value gets a fixed default, so nulls in the payload never reach the Reading.
     * displayRTL is 1 only for an explicit true, so null and false both give 0. The locator's
     * index is the 1-based page (Reading.getLocator), lastPage the 0-based one.
     */
    fun toPdfDocument(licenseId: String): Reading {
        // The defaults for direction and pageMode are lowercased enum names such as horizontal and
        // single. They use Locale.US so the result does not change with the device locale. The
        // theme default keeps the enum name's original casing, Normal.
        return Reading(
            lastPage = this.data?.locator?.locations?.index?.let { DimensionUtils.roundToInt(it) - 1 } ?: 0,
            contentId = licenseId,
            chapterPosition = this.data?.locator?.locations?.position ?: 0.0f,
            direction = this.data?.readingOption?.direction ?: Orientation.Horizontal.name.lowercase(Locale.US),
            displayRtl = if (this.data?.readingOption?.displaysRTL == true) 1 else 0,
            pageMode = this.data?.readingOption?.pageMode ?: PageMode.Single.name.lowercase(Locale.US),
            theme = this.data?.readingOption?.theme ?: LayoutMode.Normal.name,
            fileType = "pdf"
        )
    }

    /**
     * Unlike toPdfDocument, this stores the locator index as chapterIndex without subtracting 1.
     * An index rounding to 3 therefore gives chapterIndex 3 here but lastPage 2 for a PDF. A
     * missing href or fontName becomes an empty string. A missing font size, line height or page
     * margin each becomes 1, and present values are rounded through DimensionUtils.roundToInt.
     */
    fun toEpubDocument(licenseId: String): Reading {
        return Reading(
            chapterIndex = this.data?.locator?.locations?.index?.let { DimensionUtils.roundToInt(it) } ?: 0,
            contentId = licenseId,
            progression = this.data?.locator?.locations?.chapterProgress ?: 0.0f,
            chapterPosition = this.data?.locator?.locations?.position ?: 0.0f,
            href = this.data?.locator?.href ?: "",
            direction = this.data?.readingOption?.direction ?: Orientation.Horizontal.name.lowercase(Locale.US),
            displayRtl = if (this.data?.readingOption?.displaysRTL == true) 1 else 0,
            fontName = this.data?.readingOption?.epubSetting?.fontName ?: "",
            fontSize = this.data?.readingOption?.epubSetting?.fontSize?.let { DimensionUtils.roundToInt(it) } ?: 1,
            lineHeight = this.data?.readingOption?.epubSetting?.lineHeight?.let { DimensionUtils.roundToInt(it) } ?: 1,
            pageMargin = this.data?.readingOption?.epubSetting?.pageMargin?.let { DimensionUtils.roundToInt(it) } ?: 1,
            pageMode = this.data?.readingOption?.pageMode ?: PageMode.Single.name.lowercase(Locale.US),
            fileType = "epub",
            theme = this.data?.readingOption?.theme ?: LayoutMode.Normal.name
        )
    }
}
