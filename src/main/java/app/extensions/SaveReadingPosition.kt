/*
 * Builds a Reading record of where the reader is and how the text is set, stores it through the
 * reading-position database, then saves the font size and line height to shared preferences.
 * Values come from the activity's pager and publication and from the reader settings. The caller
 * supplies scale, pageOffset and the start time.
 */
package app.extensions

import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import com.melnetec.ebookreader.epub.EpubActivity
import model.publication.RangeProperty
import model.publication.SelectionProperty
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import app.reading3.LayoutMode
import app.reading3.ReadingViewModel
import app.reading3.insertReading
import com.melnetec.ebookreader.database.ReadingPositionDatabase
import epub.reader.ReaderSettings
import app.reading2.Reading

/**
 * Inputs are fixed at construction, and each run call rebuilds the record from the activity's
 * current state.
 */
class SaveReadingPosition(val activity: EpubActivity,val state:ReaderSettings,val scale:Float,val pageOffset:Int,val savedTime:Long){
    fun run() {
        try {
            val publicationidentifier = activity.publicationIdentifier
            val fraction = j6_2.l(scale)
            val chapterIndex = activity.resourcePager.currentItem
            // This throws if the pager position is outside readingOrder, which skips both the
            // database write and the preferences.
            val currentresource = activity.publication.readingOrder.get(chapterIndex)
            val href = currentresource.href ?: ""
            // Before conversion, this is the chapter's share of the reading order. For example,
            // index 3 of 10 gives 0.3.
            val per = j6_2.l(chapterIndex * 1.0f/activity.publication.readingOrder.size)
            val isV = state.isScrollMode()
            val pref = state.properties
            val theme = if(isV)"Vertical".lowercase(Locale.US) else "Horizontal".lowercase(Locale.US)
            val fontIndex = (pref.findProperty("fontFamily") as SelectionProperty).selectedIndex
            val fontName = try{
                val fonts = activity.resources.getStringArray(R.array.epub_fonts)
                var index = fontIndex
                // An out-of-range font index falls back to the first entry, and a failed resource
                // lookup uses the literal name.
                if(index<0 || index>=fonts.size){
                    index = 0
                }
                fonts[index]
            }catch(ex:Throwable){
                ex.printStackTrace()
                 "ArundinaSans"
            }

            // For a current of 57.6 this gives 17.6, which rounds to 18, plus 40 makes 58.
            val fontSize = (((pref.findProperty("fontSize") as RangeProperty).current-40f)/40f*40f).roundToInt()+40
            val letterSpacing = pageOffset
            val textalign = state.getTextAlign()
            // The margin is stored in quarter steps, so a current of 1.5 gives 6.
            val orientation = ((pref.findProperty("pageMargins") as RangeProperty).current/0.25f).roundToInt()
            val flow = "Single".lowercase(Locale.US)
            val posted = savedTime
            // The stop time is in seconds, while startReading keeps savedTime as it was passed in.
            val createdDate = System.currentTimeMillis()/1000
            // Out-of-range appearance indexes fall back to Normal
            val appearanceIndex = state.getAppearance()
            val layoutModes = LayoutMode.values()
            val appeareance = (if(appearanceIndex<0 || appearanceIndex>layoutModes.size-1) LayoutMode.Normal else layoutModes[appearanceIndex]).name
            val reading =  Reading(
                fileType = "epub",
                contentId = publicationidentifier,
                chapterIndex = chapterIndex,
                chapterPosition = fraction,
                progression = per,
                href = href,
                direction = theme,
                fontName = fontName,
                fontSize = fontSize,
                lineHeight = letterSpacing,
                textAlignment = textalign,
                pageMargin = orientation,
                pageMode = flow,
                startReading = posted,
                stopReading = createdDate,
                theme = appeareance
            )

            // The inner catch lets the preferences below still be written when the insert fails.
            // runBlocking holds the calling thread until the insert completes.
            try {
                runBlocking {
                    insertReading(ReadingViewModel(ReadingPositionDatabase.getInstance(activity).readingPositionDao()), reading)
                }
            }catch (e: Throwable){
                e.printStackTrace()
            }

            activity.putIntPref((((pref.findProperty("fontSize") as RangeProperty).current-40f)/40f*40f).roundToInt()+40,"elibrary-epub-preference","pref_local_font_size")
            val lineHeight = state.getLineHeight()
            // Mode 0 is the private mode, and apply writes asynchronously.
            activity.getSharedPreferences("elibrary-epub-preference", 0).edit()
                .putFloat("pref_local_line_height", lineHeight).apply()
        }catch(e:Throwable){
            e.printStackTrace()
        }

    }
}
