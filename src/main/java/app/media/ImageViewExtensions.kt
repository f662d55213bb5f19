/*
 * Glide-backed image loading for ImageView. loadImage and loadWithCallback build their own
 * requests, with the cover placeholder for both the loading state and the error state. The
 * remaining forms forward to ImageLoader or RecyclerNotifier. When a caller wants to know when the
 * image arrives, the request goes into ReadyTarget instead of straight into the view.
 */
package app.media

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.telvatix.elibrary.android.R

/**
 * ImageView-receiver forms of [ImageLoader] that the adapters and screens import from app.media.
 */
fun ImageView.loadImage(
    url: String?,
    isCircle: Boolean = false,
    fade: Boolean = true,
    centerCrop: Boolean = false,
    widthPx: Int = 0,
    onLoaded: (() -> Unit)? = null
) {
    try {
        // The same placeholder covers loading and failure, so a null or broken URL still shows a
        // cover shape.
        var options = RequestOptions().placeholder(R.drawable.ic_cover_placeholder).error(R.drawable.ic_cover_placeholder)
        // The crop mode is chosen in this order: a circle wins over centerCrop, and centerInside
        // is the default when neither is asked for.
        options = if (isCircle) options.circleCrop() else if (centerCrop) options.centerCrop() else options.centerInside()
        // Glide's single-size override applies to both sides, so widthPx = 300 requests a 300×300
        // decode; 0 or less keeps the view's own size.
        if (widthPx > 0) options = options.override(widthPx)
        var request = Glide.with(this).load(url).apply(options)
        if (fade) request = request.transition(DrawableTransitionOptions.withCrossFade())
        // A plain into(this) has no completion hook, so only the callback case goes through
        // ReadyTarget.
        if (onLoaded == null) request.into(this) else request.into(ReadyTarget(this) { onLoaded() })
    } catch (ex: Throwable) {
        // A load that throws while the request is built, for example on a destroyed activity, is
        // only logged.
        ex.printStackTrace()
    }
}

/** Loads [url] and hands the drawable to [onReady] once it is shown. */
fun ImageView.loadWithCallback(url: String, onReady: (Drawable) -> Unit) {
    try {
        val options = RequestOptions().placeholder(R.drawable.ic_cover_placeholder).error(R.drawable.ic_cover_placeholder)
        Glide.with(this).load(url).apply(options).into(ReadyTarget(this, onReady))
    } catch (ex: Throwable) {
        ex.printStackTrace()
    }
}

/** Shows the loaded drawable in [view], then runs [onReady]. */
private class ReadyTarget(view: ImageView, private val onReady: (Drawable) -> Unit) : CustomViewTarget<ImageView, Drawable>(view) {
    /**
     * The drawable is set on the view first and then handed to onReady, so the callback sees it
     * already showing.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setImageDrawable(resource)
        onReady(resource)
    }

    /**
     * Each state sets its own drawable on the view, because a custom target does not update the
     * view the way a plain into(view) does.
     */
    override fun onResourceLoading(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setImageDrawable(errorDrawable)
    }

    /**
     * After a clear the old resource must leave the view, since Glide may reuse its bitmap.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}

/**
 * A null URL is passed on as the empty string, not as null.
 */
fun ImageView.loadThumbnail(url: String?, callback: (() -> Unit)?) = ImageLoader.loadThumbnail(this, url ?: "", callback)
fun ImageView.loadBitmap(url: String?) = ImageLoader.loadBitmap(this, url)
fun ImageView.loadBookCover(url: String) = ImageLoader.loadImageWithCallback(this, url)
fun ImageView.load(url: String) = ImageLoader.loadImageWithCallback(this, url)

/**
 * The callback receives a colour pair from ImageLoader; loadCoverWithPalette below is the same
 * call with centerInside set to false.
 */
fun ImageView.loadImageWithCallback(
    url: String,
    cornerRadius: Int = 0,
    centerInside: Boolean = true,
    callback: ((Pair<Int, Int>) -> Unit)? = null
) = ImageLoader.loadImageWithCallback(this, url, cornerRadius, centerInside, callback)

/** Loads [url] with rounded corners and hands its palette (background, text colour) to [callback]. */
fun ImageView.loadCoverWithPalette(url: String, cornerRadius: Int, callback: (Pair<Int, Int>) -> Unit) =
    ImageLoader.loadImageWithCallback(this, url, cornerRadius, false, callback)

fun RecyclerView.Adapter<*>.notifyRangeChanged(oldSize: Int, newSize: Int) {
    RecyclerNotifier.notifyRangeChanged(this, oldSize, newSize)
}
