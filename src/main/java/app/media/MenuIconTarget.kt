package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import r3.c_2
import s3.d_2

class MenuIconTarget(
    private val menuItem: MenuItem,
    private val context: Context
) : c_2<Bitmap>() {
    override fun f(resource: Bitmap, transition: d_2<in Bitmap>?) {
        //Convert the loaded Bitmap to a Drawable
        val icon = resource
        // Passing the context's resources gives the drawable that display's density; each
        // delivered bitmap replaces the menu icon.
        val drawableIcon: Drawable = BitmapDrawable(context.getResources(), icon)
        menuItem.setIcon(drawableIcon)
    }

    override fun j(drawable: Drawable?) {
        //Nothing to do.
    }
}
