package app.media

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.telvatix.elibrary.android.R
import r3.c_2
import s3.d_2

object ImageLoader {
    /**
     * Loads an image URL into an ImageView using Glide with the given request options.
     */
    fun loadImage(imageView: ImageView, url: String, options: q3.g_2) {
        // Errors are printed and swallowed, as in every loader in this object.
        try {
            Glide.with(imageView).n(url).w(options)
                .s(i3.o_2(), true)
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
            val options: q3.g_2 = q3.g_2().i(R.drawable.ic_cover_placeholder)
                .e(R.drawable.ic_cover_placeholder)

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
        options: q3.g_2?,
        callback: (Pair<Int, Int>) -> Unit,
        cornerRadius: Int,
        centerInside: Boolean
    ) {
        try {
            // options!! throws for null options; the catch below prints it and nothing is loaded.
            val requestBuilder: RequestBuilder<Bitmap> = Glide.with(imageView)
                .l()
                .B(url)
                .w(options!!)
                .let {
                    // Transformations are added in this order: the centerInside one, then the
                    // corner one. A cornerRadius of 0 or below adds no corner step.
                    if (centerInside)
                        it.s(
                            i3.o_2(),
                            true
                        )
                    else it
                }
                .let {
                    if (cornerRadius > 0)
                        it.s(
                            i3.i0(cornerRadius),
                            true
                        )
                    else it
                }

            requestBuilder.A(object : c_2<Bitmap>() {
                override fun f(resource: Bitmap, transition: d_2<in Bitmap>?) {
                    // 1. Set the image resource
                    imageView.setImageBitmap(resource)

                    // 2. Extract palette using the loaded bitmap
                    val runExtractPalette = PaletteColors.extractPalette(resource)
                    // The palette comes from the full loaded bitmap, not a downscaled copy, and
                    // the callback runs only when a bitmap is delivered.
                    callback.invoke(runExtractPalette)
                }

                override fun j(drawable: Drawable?) {
                    //Nothing to do.
                }
            }, requestBuilder)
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
            val options: q3.g_2 = q3.g_2().i(R.drawable.ic_cover_placeholder)
                .e(R.drawable.ic_cover_placeholder)

            //Define the CrossFade transition
            val crossFade = s3.a_2(
                300,
                true
            )
            val transitionOptions = k3.k_2()
            transitionOptions.p = crossFade

            //Start the Glide request using the ImageView context and URL
            var requestBuilder: RequestBuilder<Drawable> = Glide.with(imageView).n(url).w(options)
                .D(transitionOptions)
                .d(b3.m_2.a)
                .let { if (cornerRadius > 0)
                    // Despite the method name, only rounded corners are added, and only for a
                    // positive radius; 0 keeps square corners.
                    it.s(
                        i3.i0(cornerRadius),
                        true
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
            val options: q3.g_2 = q3.g_2().i(R.drawable.ic_cover_placeholder)
                .e(R.drawable.ic_cover_placeholder).h(400, 400)

            Glide.with(imageView)
                .n(imageUrl)
                .w(options)
                .D(k3.k_2.b())
                .s(i3.i0(14), true)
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
            val options: q3.g_2 = q3.g_2().i(R.drawable.ic_cover_placeholder)
                .e(R.drawable.ic_cover_placeholder)

            val requestBuilder: RequestBuilder<Bitmap> = Glide.with(imageView).l().B(url)
                .w(options)

            // The target also colors the parent container and the category label from the image's
            // palette.
            requestBuilder.A(PaletteImageTarget(imageView), requestBuilder)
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
                .l()
                .B(imageUrl)

            requestBuilder.A(object : c_2<Bitmap>() {
                override fun f(resource: Bitmap, transition: d_2<in Bitmap>?) {
                    imageView.setImageBitmap(resource)
                }

                override fun j(drawable: Drawable?) {
                    //Nothing to do.
                }
            }, requestBuilder)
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
                val options: q3.g_2 = q3.g_2().i(R.drawable.ic_cover_placeholder)
                    .e(R.drawable.ic_cover_placeholder)
                var requestBuilder: RequestBuilder<Drawable> = Glide.with(imageView).n(url)
                    .w(options).D(k3.k_2.b())
                    .let { if (cornerRadius > 0)
                        // Corners are rounded only for a positive cornerRadius, the same rule as
                        // in loadCircularImage.
                        it.s(
                            i3.i0(cornerRadius),
                            true
                        )
                    else it }

                requestBuilder.into(imageView)
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}
