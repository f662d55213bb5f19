/*
 * Gson-mapped, Parcelable settings for reading a book: an optional ReadingOption holds direction,
 * RTL flag, page mode, theme, an upload timestamp and a nested EpubSetting of font and spacing
 * values. SerializedName fixes each JSON key, so properties can be renamed without changing the
 * wire format; lineHeight reads the lowercase key lineheight.
 */
package app.reading3

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import com.google.android.gms.internal.measurement.j6_2
import kotlinx.parcelize.Parcelize

@Parcelize
data class BookReadingOption (
    @SerializedName("readingOption")val readingOption: ReadingOption?
) : Parcelable {
    @Parcelize
    data class ReadingOption(
        @SerializedName("direction")val direction: String?,
        @SerializedName("displaysRTL")val displaysRTL: Boolean?,
        @SerializedName("epubSetting")val epubSetting: EpubSetting?,
        @SerializedName("pageMode")val pageMode: String?,
        @SerializedName("theme")val theme: String?,
        @SerializedName("uploadDate")val uploadDate: Long?
    ) : Parcelable {
        /**
         * This is a getter rather than a constructor property, so Parcelize and data-class
         * equality skip it; it is null whenever uploadDate is null.
         */
        val uploadDateUTC get() = uploadDate?.let { j6_2.c(it) }

        /**
         * Replaces the generated toString only to add the derived uploadDateUTC.
         */
        override fun toString(): String {
            return "ReadingOption(direction=$direction, displaysRTL=$displaysRTL, epubSetting=$epubSetting, pageMode=$pageMode, theme=$theme, uploadDate=$uploadDate, uploadDateUTC=$uploadDateUTC)"
        }
    }

    @Parcelize
    data class EpubSetting(
        @SerializedName("fontName")val fontName: String?,
        @SerializedName("fontSize")val fontSize: Float?,
        @SerializedName("lineheight")val lineHeight: Float?,
        @SerializedName("pageMargin")val pageMargin: Float?
    ) : Parcelable
}
