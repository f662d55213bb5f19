package app.media

import android.graphics.Bitmap
import android.graphics.Color
import java.util.Collections
import java.util.Comparator

object PaletteColors {
  /**
   * Returns the color of the most populous swatch (light gray when it has no saturation) together with
   * that swatch's text color. Without swatches, white and the color of the swatch for a fixed target are returned.
   */
  fun extractPalette(bitmap: Bitmap): Pair<Int, Int> {
    return n1.b_2.b_3(bitmap).a().let {
      var swatches = Collections.unmodifiableList(it.a)
      // Sorts swatches by population, largest first.
      swatches = swatches.sortedWith(PaletteSwatchComparator())
      val firstSwatch = when {
        swatches.isNotEmpty() ->
          Pair(
            if (swatches[0]?.b()?.get(1) == 0.0f) Color.LTGRAY else swatches[0].d,
            swatches[0].let { swatch ->
              swatch.a()
              swatch.h
            },
          )
        else ->
          Pair(
            Color.WHITE,
            it.c.getOrDefault(n1.d_2.i, null)?.d ?: Color.WHITE,
          )
      }
      firstSwatch
    }
  }

  internal class PaletteSwatchComparator : Comparator<n1.b_2.e_2> {
    /**
     * The arguments are swapped, so a larger e sorts first.
     */
    override fun compare(c1: n1.b_2.e_2, c2: n1.b_2.e_2) =
      compareValues(c2.e, c1.e)
  }
}
