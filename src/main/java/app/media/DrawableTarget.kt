package app.media

import android.graphics.drawable.Drawable
import r3.c_2
import s3.d_2

class DrawableTarget(private val callback: ((Drawable) -> Unit)?) :
    c_2<Drawable>() {
    override fun f(resource: Drawable, transition: d_2<in Drawable>?) {
        // With a null callback the loaded drawable is dropped.
        this.callback?.invoke(resource)
    }

    override fun j(drawable: Drawable?) {
        //Nothing to do
    }
}
