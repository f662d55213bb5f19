package epub.reader

import com.melnetec.ebookreader.epub.EpubActivity
import model.publication.f_2
import kotlin.math.roundToInt

class FontSizeChangeHandler(private val activity: EpubActivity) : (Int, Boolean) -> Unit{
    override fun invoke(weight: Int, isSettled: Boolean) {

     activity.epubSettings.run{
    // Convert index to font size and apply
    val fontSize = 40 + (weight * 40f)
    val prop = properties.d("fontSize") as f_2

    // The weight maps to 40 + 40 × weight, so weight 2 gives 120. prop.c is overwritten only when
    // its rounded value is not one of these steps.
    val valuesToExclude = arrayOf(80, 120, 160, 200, 240, 280)
            if (!(prop.c.roundToInt() in valuesToExclude)){
                prop.c = fontSize
            }


    // Steps with a() or b() until the integer part of prop.c equals the target.
    while (prop.c.toInt() != fontSize.toInt()) {
        // Step one increment toward the target size
        if (prop.c > fontSize) {
            prop.a()
        } else if (prop.c < fontSize) {
            prop.b()
        }

    }
    saveFloatProperty(prop)
    applyToAllWebViews("fontSize")
  }
 }
}
