package app.media

import android.graphics.Bitmap
import android.graphics.Color
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target
import java.util.Collections
import java.util.Comparator

object PaletteColors {
  /**
   * Returns the color of the most populous swatch (light gray when it has no saturation) together with
   * that swatch's text color. Without swatches, white and the color of the swatch for a fixed target are returned.
   */
  fun extractPalette(bitmap: Bitmap): Pair<Int, Int> {
    return Palette.Builder(bitmap).generate().let {
      var swatches = Collections.unmodifiableList(it.swatches)
      // Sorts swatches by population, largest first.
      swatches = swatches.sortedWith(PaletteSwatchComparator())
      val firstSwatch = when {
        swatches.isNotEmpty() ->
          Pair(
            if (swatches[0]?.hsl?.get(1) == 0.0f) Color.LTGRAY else swatches[0].rgb,
            swatches[0].let { swatch ->
              swatch.bodyTextColor
            },
          )
        else ->
          Pair(
            Color.WHITE,
            it.getSwatchForTarget(Target.MUTED)?.rgb ?: Color.WHITE,
          )
      }
      firstSwatch
    }
  }

  internal class PaletteSwatchComparator : Comparator<Palette.Swatch> {
    /**
     * The arguments are swapped, so a larger population sorts first.
     */
    override fun compare(c1: Palette.Swatch, c2: Palette.Swatch) =
      compareValues(c2.population, c1.population)
  }
}
