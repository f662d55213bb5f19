/*
 * Room entity holding a book's reading state and display settings, and converting them into the
 * location and session objects used elsewhere. getLocator packs position data and getSession packs
 * display settings, and each stamps the current time in seconds. Both branch on fileType, treating
 * "epub" differently from every other type.
 */
package app.reading2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.reading3.BookReadingOption
import app.reading3.Location2
import app.reading3.Orientation
import com.google.android.gms.internal.measurement.j6_2
import java.util.Locale
import java.util.UUID

/**
 * Every column has a default except contentId, so a row can be built from a content id alone; each
 * instance built without an uploadId gets a fresh random UUID.
 */
@Entity
data class Reading(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") @JvmField val id : Int = 0,
    @ColumnInfo(name = "last_page") @JvmField val lastPage : Int = 0,
    @ColumnInfo(name = "content_id") @JvmField val contentId: String,
    @ColumnInfo(name = "chapter_index")
    @JvmField val chapterIndex : Int = 0 ,
    @ColumnInfo(name = "chapter_position")
    @JvmField val chapterPosition : Float = 0.0f ,
    @ColumnInfo(name = "progression")
    @JvmField val progression : Float = 0.0f,
    @JvmField val href : String = "",
    @JvmField val direction: String = Orientation.Horizontal.name.lowercase(Locale.US),
    @ColumnInfo(name = "display_rtl")
    @JvmField val displayRtl : Int = 0,
    @ColumnInfo(name = "font_name") @JvmField val fontName : String = "ArundinaSans",
    @ColumnInfo(name = "font_size") @JvmField val fontSize: Int = 80,
    @ColumnInfo(name = "line_height") @JvmField val lineHeight: Int = 1,
    @ColumnInfo(name = "text_alignment") @JvmField val textAlignment : Int = 1,
    @ColumnInfo(name = "page_margin") @JvmField val pageMargin: Int = 1,
    @ColumnInfo(name = "page_mode") @JvmField val pageMode : String = "Single".lowercase(Locale.US),
    @ColumnInfo(name = "date_create") @JvmField val startReading: Long = 0L,
    @ColumnInfo(name = "date_end_reading") @JvmField var stopReading: Long = 0L,
    @ColumnInfo(name = "file_type") @JvmField val fileType : String = "",
    @JvmField val theme : String = "Normal",
    @ColumnInfo(name = "upload_id") @JvmField val uploadId : String = UUID.randomUUID().toString(),
    @JvmField var uploaded : Long =  0L
){

    // Turns the stored lowercase direction back into an Orientation constant by capitalising its
    // first letter, e.g. "horizontal" becomes "Horizontal"; an empty string or a name with no
    // matching constant falls back to Horizontal.
    val direction_rtl : Orientation
    get(){
        return try {
            if(direction.isNotEmpty()){
                Orientation.valueOf("${direction.substring(0,1).uppercase(Locale.US)}${direction.substring(1)}")
            }else{
                Orientation.Horizontal
            }
        }catch (e: IllegalArgumentException){
            // valueOf throws IllegalArgumentException for an unknown name, which is caught here
            // instead of reaching the caller.
            Orientation.Horizontal
        }
    }

    fun getLocator(): Location2.LocationInfo {
        return Location2.LocationInfo(
            if (fileType == "epub") {
                href
            } else null,
            if(fileType == "epub"){
                Location2.Location(chapterIndex.toFloat(), chapterPosition, progression)
            }else{
                // Non-EPUB positions use a page number one higher than lastPage, so lastPage 4
                // becomes 5.0, and progression fills both remaining slots.
                Location2.Location(lastPage.toFloat() + 1, progression, progression)
            },
            fileType,
            System.currentTimeMillis() / 1000L
        )
    }

    // displayRtl maps to true for any value above 0, and EPUB font settings are included only for
    // "epub", with the integer size, line height and margin converted to floats (fontSize 80
    // becomes 80.0).
    fun getSession(): BookReadingOption.ReadingOption {
        return BookReadingOption.ReadingOption(
            direction = this.direction,
            displaysRTL = this.displayRtl > 0,
            epubSetting =if(this.fileType == "epub"){
                BookReadingOption.EpubSetting(this.fontName, this.fontSize.toFloat(), this.lineHeight.toFloat(), this.pageMargin.toFloat())
            }else null,
            pageMode = this.pageMode,
            theme = this.theme,
            uploadDate = System.currentTimeMillis() / 1000L
        )
    }

    // Timestamps are also printed in their UTC form
    override fun toString(): String {
        val startReadingUTC = j6_2.c(startReading)
        val stopReadingUTC = j6_2.c(stopReading)
        val uploadedUTC = j6_2.c(uploaded)
        return "Reading(id=$id, lastPage=$lastPage, contentId='$contentId', chapterIndex=$chapterIndex" +
                ", chapterPosition=$chapterPosition, progression=$progression, href='$href', direction='$direction'" +
                ", displayRtl=$displayRtl, fontName='$fontName', fontSize=$fontSize, lineHeight=$lineHeight, pageMargin=" +
                "$pageMargin, pageMode='$pageMode', startReading=$startReading, startReadingUTC=$startReadingUTC, stopReading=$stopReading" +
                ", stopReadingUTC=$stopReadingUTC, fileType='$fileType', theme='$theme', uploadId='$uploadId'" +
                ", uploaded=$uploaded, uploadedUTC=$uploadedUTC)"
    }

}
