/*
 * Glide target that wraps a loaded Bitmap in a BitmapDrawable and sets it as the menu item's icon.
 * Clearing the request leaves the current icon in place.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class MenuIconTarget(
    private val menuItem: MenuItem,
    private val context: Context
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        //Convert the loaded Bitmap to a Drawable
        val icon = resource
        // Passing the context's resources lets the drawable scale for the screen density.
        val drawableIcon: Drawable = BitmapDrawable(context.getResources(), icon)
        menuItem.setIcon(drawableIcon)
    }

    override fun onLoadCleared(drawable: Drawable?) {
        //Nothing to do.
    }
}
