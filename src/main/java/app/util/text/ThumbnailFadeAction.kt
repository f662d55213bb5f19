/*
 * Starts an asynchronous Glide load of the image URL, decoded as a Bitmap and cropped to a circle.
 */
package app.util.text

import android.content.Context
import android.view.MenuItem
import app.media.MenuIconTarget
import com.bumptech.glide.Glide

/**
 * Shows the member's photo, round, as the toolbar menu item's icon once it has loaded.
 */
object ThumbnailFadeAction {
    @JvmStatic
    fun applyTo(item: MenuItem, context: Context, imageUrl: String) {
        // Glide.with(context) ties the request to the lifecycle of that context.
        Glide.with(context).asBitmap().load(imageUrl).circleCrop().into(MenuIconTarget(item, context))
    }
}
