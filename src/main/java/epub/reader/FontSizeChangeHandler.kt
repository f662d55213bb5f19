package epub.reader

import com.melnetec.ebookreader.epub.EpubActivity
import model.publication.RangeProperty
import kotlin.math.roundToInt

class FontSizeChangeHandler(private val activity: EpubActivity) : (Int, Boolean) -> Unit{
    override fun invoke(weight: Int, isSettled: Boolean) {

     activity.epubSettings.run{
    // Convert index to font size and apply
    val fontSize = 40 + (weight * 40f)
    val prop = properties.findProperty("fontSize") as RangeProperty

    // The weight maps to 40 + 40 × weight, so weight 2 gives 120. prop.current is overwritten only when
    // its rounded value is not one of these steps.
    val valuesToExclude = arrayOf(80, 120, 160, 200, 240, 280)
            if (!(prop.current.roundToInt() in valuesToExclude)){
                prop.current = fontSize
            }


    // Steps with decrement() or increment() until the integer part of prop.current equals the target.
    while (prop.current.toInt() != fontSize.toInt()) {
        // Step one increment toward the target size
        if (prop.current > fontSize) {
            prop.decrement()
        } else if (prop.current < fontSize) {
            prop.increment()
        }

    }
    saveFloatProperty(prop)
    applyToAllWebViews("fontSize")
  }
 }
}
