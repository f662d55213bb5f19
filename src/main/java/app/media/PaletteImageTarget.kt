/*
 * Glide target that shows a bitmap in an ImageView and tints the surrounding views from the image.
 * The bitmap is shrunk to a 50 by 50 sample, and its palette gives a background color and a text
 * color. The background goes on the view and on its parent's GradientDrawable; the text color goes
 * on the parent's category-name TextView. The placeholder and error drawables are shown when the
 * load starts and when it fails.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.telvatix.elibrary.android.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class PaletteImageTarget(
    private val imageView: ImageView
) : CustomTarget<Bitmap>() {
    private val categoryNameId = R.id.txtCategoryName

    override fun onLoadStarted(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        //Reduce the displayed drawable to a small bitmap for palette extraction.
        imageView.setImageBitmap(resource)
        imageView.invalidate()
        // Edge length of the square sample used for palette extraction.
        val pixels = 50
        val drawable = imageView.drawable

        val myDrawable: Bitmap = if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            val bitmap = bitmapDrawable.bitmap ?: throw IllegalArgumentException("bitmap is null")

            // A bitmap already 50 by 50 is used as is. Any other size is scaled to that square;
            // for example, a 400 by 600 cover becomes a 50 by 50 sample and loses its aspect
            // ratio.
            if (pixels == bitmap.width && pixels == bitmap.height) {
                bitmap
            } else {
                Bitmap.createScaledBitmap(bitmap, pixels, pixels, true)
            }
        } else {
            val bounds = drawable.getBounds()
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom

            val bitmap = Bitmap.createBitmap(pixels, pixels, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            drawable.setBounds(0, 0, pixels, pixels)
            drawable.draw(canvas)
            // The original bounds are restored after drawing so the drawable's layout is not
            // changed by the sampling.
            drawable.setBounds(left, top, right, bottom)

            bitmap
        }

        val runExtractPalette = PaletteColors.extractPalette(myDrawable)
        // Both palette colors must be non-null; a null one throws here.
        val backgroundColor = runExtractPalette.first!!
        val textColour = runExtractPalette.second!!

        imageView.setBackgroundColor(backgroundColor)

        //Update the parent container's background
        val parent = imageView.parent as? View
        (parent?.background as? GradientDrawable)?.setColor(backgroundColor)

        //Update the category name's text color
        parent?.findViewById<TextView?>(categoryNameId)?.setTextColor(textColour)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    override fun onLoadCleared(drawable: Drawable?) {
        //Nothing to do.
    }
}
