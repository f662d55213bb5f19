package mathutil

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

/** The colour resource [id] without a theme. */
fun Resources.resolveColor(id: Int): Int = ResourcesCompat.getColor(this, id, null)
