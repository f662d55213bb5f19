/*
 * Loaded drawables are passed to plain function callbacks; the one class here places the drawable
 * as a square icon at the start of a TextView.
 */
package app.media

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Receives a drawable that [NetworkUtils.loadDrawable] has loaded. */
typealias DrawableCallback = (Drawable) -> Unit

/** Shows the loaded drawable, [size] px square, at the start of [view]. */
class CompoundDrawableCallback(private val view: TextView, private val size: Int) : DrawableCallback {
    override fun invoke(drawable: Drawable) {
        // Bounds must be set first, because the compound-drawable setter draws with the bounds the
        // drawable already has.
        drawable.setBounds(0, 0, size, size)
        view.setCompoundDrawablesRelative(drawable, null, null, null)
    }
}
