package epub.reader

import com.melnetec.ebookreader.epub.EpubActivity
import model.publication.RangeProperty

class LineHeightChangeHandler(private val activity: EpubActivity) : (Int, Boolean) -> Unit {
    override fun invoke(weight: Int, isSettled: Boolean) {
        activity.epubSettings.run {
            // Weights 0 to 8 map in 0.25 steps, so weight 4 gives 2.0.
            val lineHeight = 1f + (weight * 0.25f)
            val prop = properties.findProperty("lineHeight") as RangeProperty

            // Mapped to control widget indexing
            // 0 -> 1f
            // .
            // .
            // .
            // 8 - > 3f
            val valuesToExclude = arrayOf(1, 1.25, 1.5, 1.75, 2, 2.25, 2.5, 2.75, 3)
                    // prop.current is replaced only when it is not found in the list. The value is then
                    // saved and applied to every web view.
                    if (!(prop.current in valuesToExclude)){
                        prop.current = lineHeight
                    }
                    saveFloatProperty(prop)
                    applyToAllWebViews("lineHeight")
            }
    }
}
