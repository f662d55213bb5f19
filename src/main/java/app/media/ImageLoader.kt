package app.media

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.telvatix.elibrary.android.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition

object ImageLoader {
    /**
     * Loads an image URL into an ImageView using Glide with the given request options.
     */
    fun loadImage(imageView: ImageView, url: String, options: RequestOptions) {
        // Errors are printed and swallowed, as in every loader in this object.
        try {
            Glide.with(imageView).load(url).apply(options)
                .transform(CenterInside())
                .into(imageView)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Loads an image from a URL. Without a callback the image is loaded straight into the
     * view; with one, it is loaded as a Bitmap and the callback receives its palette colors.
     *
     * @param imageView The target view.
     * @param url The URL or file path.
     * @param cornerRadius Radius of the rounded corners; 0 for none.
     * @param centerInside Whether to apply the centering transformation.
     * @param callback Callback to run after palette extraction (e.g., to set window background/text color).
     */
    fun loadImageWithCallback(
        imageView: ImageView,
        url: String,
        cornerRadius: Int = 0,
        centerInside: Boolean = true,
        callback: ((Pair<Int, Int>) -> Unit)? = null
    ) {
        try {
            // Determine the required Glide request options
            val options: RequestOptions = RequestOptions().placeholder(R.drawable.ic_cover_placeholder)
                .error(R.drawable.ic_cover_placeholder)

            // Without a callback, load directly into the view.
            if (callback == null) {
                // cornerRadius only takes effect when centerInside is false or a callback is
                // given, because loadImage takes no radius.
                if (centerInside) {
                    loadImage(imageView, url, options)
                } else {
                    // loadImageAdaptive builds its own placeholder options, so the ones above
                    // serve only the other two branches.
                    loadImageAdaptive(imageView, url, cornerRadius)
                }
            } else {
                // This path sets the bitmap on the view itself, then hands the palette colors to
                // the callback.
                loadBitmapWithCallback(
                    imageView, url, options, callback, cornerRadius, centerInside
                )
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Loads a Bitmap, applies the optional transformations, and runs the callback with palette colors.
     */
    fun loadBitmapWithCallback(
        imageView: ImageView,
        url: String,
        options: RequestOptions?,
        callback: (Pair<Int, Int>) -> Unit,
        cornerRadius: Int,
        centerInside: Boolean
    ) {
        try {
            // options!! throws for null options; the catch below prints it and nothing is loaded.
            val requestBuilder: RequestBuilder<Bitmap> = Glide.with(imageView)
                .asBitmap()
                .load(url)
                .apply(options!!)
                .let {
                    // Transformations are added in this order: the centerInside one, then the
                    // corner one. A cornerRadius of 0 or below adds no corner step.
                    if (centerInside)
                        it.transform(
                            CenterInside()
                        )
                    else it
                }
                .let {
                    if (cornerRadius > 0)
                        it.transform(
                            RoundedCorners(cornerRadius)
                        )
                    else it
                }

            requestBuilder.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 1. Set the image resource
                    imageView.setImageBitmap(resource)

                    // 2. Extract palette using the loaded bitmap
                    val runExtractPalette = PaletteColors.extractPalette(resource)
                    // The palette comes from the full loaded bitmap, not a downscaled copy, and
                    // the callback runs only when a bitmap is delivered.
                    callback.invoke(runExtractPalette)
                }

                override fun onLoadCleared(drawable: Drawable?) {
                    //Nothing to do.
                }
            })
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Loads an image with a cross-fade and applies rounded corners with a specified radius.
     */
    fun loadCircularImage(
        imageView: ImageView,
        url: String,
        cornerRadius: Int
    ) {
        try {
            //Define the options for the loading state
            val options: RequestOptions = RequestOptions().placeholder(R.drawable.ic_cover_placeholder)
                .error(R.drawable.ic_cover_placeholder)

            //Define the CrossFade transition
            val crossFade = DrawableCrossFadeFactory.Builder(
                300
            ).setCrossFadeEnabled(true).build()
            val transitionOptions = DrawableTransitionOptions()
            transitionOptions.crossFade(crossFade)

            //Start the Glide request using the ImageView context and URL
            var requestBuilder: RequestBuilder<Drawable> = Glide.with(imageView).load(url).apply(options)
                .transition(transitionOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .let { if (cornerRadius > 0)
                    // Despite the method name, only rounded corners are added, and only for a
                    // positive radius; 0 keeps square corners.
                    it.transform(
                        RoundedCorners(cornerRadius)
                    )
                else it }

            requestBuilder.into(imageView)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Loads an image with the constraint of max width and height.
     * @param imageView - The target view.
     * @param imageUrl - The URL or file path of the image.
     * @param callback - Invoked once the request has been started.
     */
    fun loadThumbnail(imageView: ImageView, imageUrl: String, callback: (() -> Unit)?) {
        try {
            //Set the request parameters.
            val options: RequestOptions = RequestOptions().placeholder(R.drawable.ic_cover_placeholder)
                .error(R.drawable.ic_cover_placeholder).override(400, 400)

            Glide.with(imageView)
                .load(imageUrl)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(RoundedCorners(14))
                .into(imageView)

            // Runs right after the request is started, before the image arrives; it is skipped if
            // starting the request throws.
            callback?.invoke()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Loads a Bitmap from a URL and colors the view's container from its palette.
     *
     * @param imageView The target view.
     * @param url The URL or file path.
     */
    fun loadBitmap(
        imageView: ImageView,
        url: String?
    ) {
        try {
            val options: RequestOptions = RequestOptions().placeholder(R.drawable.ic_cover_placeholder)
                .error(R.drawable.ic_cover_placeholder)

            val requestBuilder: RequestBuilder<Bitmap> = Glide.with(imageView).asBitmap().load(url)
                .apply(options)

            // The target also colors the parent container and the category label from the image's
            // palette.
            requestBuilder.into(PaletteImageTarget(imageView))
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Loads the image into the normal ImageView
     * @param imageView - The target view.
     * @param imageUrl - The URL or file path of the image.
     */
    fun loadBitmapInto(imageView: ImageView, imageUrl: String) {
        try {
            // No placeholder options are set here, unlike the other loaders in this object.
            val requestBuilder: RequestBuilder<Bitmap> = Glide.with(imageView)
                .asBitmap()
                .load(imageUrl)

            requestBuilder.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    imageView.setImageBitmap(resource)
                }

                override fun onLoadCleared(drawable: Drawable?) {
                    //Nothing to do.
                }
            })
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /*
        A translucent view is loaded through loadCircularImage; otherwise the image
        is loaded with the default transition and optional rounded corners.
     */
    fun loadImageAdaptive(
        imageView: ImageView,
        url: String,
        cornerRadius: Int
    ) {
        try {
            // Any alpha below 1, e.g. 0.5, takes the loadCircularImage path; only fully opaque
            // views take the branch below.
            if (imageView.getAlpha() < 1.0f) {
                ImageLoader.loadCircularImage(
                    imageView,
                    url,
                    cornerRadius
                )
            } else {
                //Define the options for the loading state
                val options: RequestOptions = RequestOptions().placeholder(R.drawable.ic_cover_placeholder)
                    .error(R.drawable.ic_cover_placeholder)
                var requestBuilder: RequestBuilder<Drawable> = Glide.with(imageView).load(url)
                    .apply(options).transition(DrawableTransitionOptions.withCrossFade())
                    .let { if (cornerRadius > 0)
                        // Corners are rounded only for a positive cornerRadius, the same rule as
                        // in loadCircularImage.
                        it.transform(
                            RoundedCorners(cornerRadius)
                        )
                    else it }

                requestBuilder.into(imageView)
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /** [loadImageWithCallback] under the name that most screens call it by. */
    fun loadImage(
        imageView: ImageView,
        url: String,
        cornerRadius: Int = 0,
        centerInside: Boolean = true,
        listener: ((Pair<Int, Int>) -> Unit)? = null
    ) = loadImageWithCallback(imageView, url, cornerRadius, centerInside, listener)

    /** A cover with [radiusPx] corners; [isLocal] images keep the centering transformation. */
    fun loadImageSized(imageView: ImageView, url: String, radiusPx: Int = 0, isLocal: Boolean) =
        loadImageWithCallback(imageView, url, radiusPx, isLocal)
}
