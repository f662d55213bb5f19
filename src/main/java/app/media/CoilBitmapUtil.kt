/*
 * Opens a plain Dialog that holds a new ImageView, so the source view and its layout stay
 * untouched.
 */
package app.media

import android.app.Dialog
import android.widget.ImageView

/**
 * Shows a cover enlarged in a dialog; a tap closes it.
 */
object CoilBitmapUtil {
    @JvmStatic
    fun showLargeSizeImageView(imageView: ImageView, placeholder: Int) {
        val dialog = Dialog(imageView.context)
        val large = ImageView(imageView.context).apply {
            adjustViewBounds = true
            // The drawable already on screen is reused, so nothing is loaded again. The
            // placeholder resource is used only when the source view is empty.
            if (imageView.drawable != null) setImageDrawable(imageView.drawable) else setImageResource(placeholder)
            setOnClickListener { dialog.dismiss() }
        }
        dialog.setContentView(large)
        dialog.show()
    }
}
