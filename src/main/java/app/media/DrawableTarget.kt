/*
 * Glide target that passes each successfully loaded Drawable to the optional callback and does
 * nothing when the request is cleared.
 */
package app.media

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableTarget(private val callback: ((Drawable) -> Unit)?) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // With a null callback, a finished load has no effect.
        this.callback?.invoke(resource)
    }

    override fun onLoadCleared(drawable: Drawable?) {
        //Nothing to do
    }
}
