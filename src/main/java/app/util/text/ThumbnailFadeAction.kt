package app.util.text

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the member's photo, round, as the toolbar menu item's icon once it has loaded.
 */
object ThumbnailFadeAction {
    @JvmStatic
    fun applyTo(item: MenuItem, context: Context, imageUrl: String) {
        Glide.with(context).asBitmap().load(imageUrl).circleCrop()
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    item.icon = BitmapDrawable(context.resources, resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }
}
