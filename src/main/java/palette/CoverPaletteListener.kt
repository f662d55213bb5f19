/*
 * Called when asynchronous palette generation finishes. The dominant swatch's rgb is set as a
 * plain background colour on coverPart, in place of its current background.
 */
package palette

import androidx.palette.graphics.Palette
import bookdetails.BookDetailsFragment

/**
 * Tints the cover part of the details screen with the dominant colour of the loaded cover.
 * Nothing changes when the palette has no dominant swatch or the view is gone.
 */
class CoverPaletteListener(private val fragment: BookDetailsFragment) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        val swatch = palette?.dominantSwatch ?: return
        fragment.binding?.coverPart?.setBackgroundColor(swatch.rgb)
    }
}
