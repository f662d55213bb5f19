@file:JvmName("ViewExtensionKt")

package app.rental.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.content2.ContentModel
import app.events.ListCallbacks
import app.media.ImageLoader
import app.media.StringUtils
import app.session.SessionPrefs
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.internal.measurement.j6_2 as DpConverter
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Find the cover image view, or null if the lookup fails.
 */
fun View.findCoverView(): View? = runCatching { findViewById<View>(R.id.imgCover) }.getOrElse { t ->
    t.printStackTrace()
    // Lookup errors are printed and reported as null, the same as a missing view.
    null
}

/**
 * Extension function for View to animate scale down and back up.
 *
 * @param scale Scale factor to apply.
 * @param duration Duration of the animation.
 * @param callback Optional callback invoked right after the animation is started.
 */
fun View.animateScale(scale: Float = 0.97f, duration: Long = 130, callback: (() -> Unit)? = null) {
    // Animates from the current scale to the target, for example 1.0 down to 0.97 over 130 ms.
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, scale)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, scale)
    val set = AnimatorSet().apply {
        playTogether(scaleX, scaleY)
        interpolator = DecelerateInterpolator()
        this.duration = duration
    }
    set.start()

    // On API 26 and above the set is reversed straight after starting, heading back toward the
    // starting scale.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        set.reverse()
    } else {
        // Without AnimatorSet.reverse(), scale back to normal size after a delay
        CoroutineScope(Dispatchers.IO).launch {
            // Waits 500 ms off the main thread before scaling back to 1.
            delay(500)

            // Animators are created and started on the main thread.
            withContext(Dispatchers.Main) {
                val scaleX = ObjectAnimator.ofFloat(this@animateScale, View.SCALE_X, 1f)
                val scaleY = ObjectAnimator.ofFloat(this@animateScale, View.SCALE_Y, 1f)
                val set = AnimatorSet().apply {
                    playTogether(scaleX, scaleY)
                    interpolator = DecelerateInterpolator()
                    this.duration = duration
                }
                set.start()
            }
        }
    }

    // Runs immediately after starting, not when the animation ends.
    callback?.invoke()
}

/**
 * Apply primary color tint to view background.
 */
fun View.applyPrimaryTint() {
    val color = StringUtils.parseColor(SessionPrefs.getPref("pref_color_primary"))

    // A null colour or a view without a background leaves it untinted.
    color?.let { primary ->
        this.background?.setColorFilter(PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_ATOP))
    }
}

/**
 * Set author text for the book.
 *
 * @param authorName The author name; trimmed, empty if null.
 * @param secondaryColor Optional secondary color for text.
 */
fun View.setAuthor(
    authorName: String?,
    secondaryColor: Int?
) {
    runCatching {
        findViewById<TextView?>(R.id.txtBookAuthor)?.apply {
            text = authorName?.trim().orEmpty()
            secondaryColor?.let { setTextColor(it) }
            // Shown even for a null name, as visible empty text.
            visibility = View.VISIBLE
        }
    }.getOrElse { t ->
        t.printStackTrace()
    }
}

/**
 * Set subtitle text for the book based on category.
 *
 * @param subtitleName The subtitle; trimmed, empty if null.
 * @param category The category of the book; the subtitle is shown only for magazines.
 * @param secondaryColor Optional color for the subtitle text.
 */
fun View.setSubtitle(
    subtitleName: String?,
    category: String?,
    secondaryColor: Int?
) {
    runCatching {
        // Only the exact lowercase "magazine" shows the subtitle; any other value, including null,
        // hides the whole subtitle row.
        when (category) {
            "magazine" -> {
                findViewById<LinearLayout?>(R.id.linearSubtitle)?.visibility = View.VISIBLE
                findViewById<TextView?>(R.id.txtSubtitle)?.apply {
                    text = subtitleName?.trim().orEmpty()
                    secondaryColor?.let { setTextColor(it) }
                    visibility = View.VISIBLE
                }
            }
            else -> {
                findViewById<LinearLayout?>(R.id.linearSubtitle)?.apply {
                    visibility = View.GONE
                }
            }
        }
    }.getOrElse { t ->
        t.printStackTrace()
    }
}

/**
 * Set title text for the book.
 *
 * @param titleName The title; trimmed, empty if null.
 * @param secondaryColor Optional secondary color for text.
 */
fun View.setTitle(
    titleName: String?,
    secondaryColor: Int?
) {
    runCatching {
        findViewById<TextView?>(R.id.txtBookTitle)?.apply {
            text = titleName?.trim().orEmpty()
            secondaryColor?.let { setTextColor(it) }
            visibility = View.VISIBLE
        }
    }.getOrElse { t ->
        t.printStackTrace()
    }
}

/**
 * Bind click listener for the book item.
 *
 * @param holder The item view passed to the listener.
 * @param callbacks Callbacks of the list.
 * @param content The clicked content.
 * @param items List of all items for context.
 */
fun View.bindClick(holder: View?, callbacks: ListCallbacks?, content: ContentModel?, items: ArrayList<*>) {
    runCatching {
        // Replaces any click listener already set on this view.
        setOnClickListener(PresetListClickListener(callbacks, content, items, holder))
    }.getOrElse { t ->
        t.printStackTrace()
    }
}

/**
 * Wires a row's cover tap the same way as [bindClick]: a tap on [view] passes the content, the
 * list of ids and the cover view to the callbacks' shareBook.
 */
fun initImgCoverClick(view: View, cover: View?, callbacks: ListCallbacks?, content: ContentModel?, ids: List<String>?) {
    view.bindClick(cover, callbacks, content, ArrayList(ids.orEmpty()))
}

/**
 * Set the cover image transition name for shared element transitions and load the cover.
 *
 * @param coverId Id used in the transition name.
 * @param url Address of the cover image.
 */
fun View.setCoverTransition(
    coverId: String?,
    url: String?
) {
    runCatching {
        findViewById<ImageView?>(R.id.imgCover)?.apply {
            // A null coverId gives the name "details-null".
            transitionName = "details-$coverId"
            // A null url is passed on as an empty string.
            ImageLoader.loadImage(this, url.orEmpty(), DpConverter.toPx(4))
        }
    }.getOrElse { t ->
        t.printStackTrace()
    }
}

/**
 * Set the cover image transition name for shared element transitions and load the cover.
 *
 * @param coverId Id used in the transition name.
 * @param url Address of the cover image.
 */
fun View.setCoverTransitionDefault(
    coverId: String?,
    url: String?
) {
    runCatching {
        findViewById<ImageView?>(R.id.imgCover)?.apply {
            transitionName = "details-$coverId"
            // Same as setCoverTransition except that it passes 0 px instead of 4 dp.
            ImageLoader.loadImage(this, url.orEmpty(), DpConverter.toPx(0))
        }
    }.getOrElse { t ->
        t.printStackTrace()
    }
}

/**
 * Set the audiobook icon visibility based on category.
 *
 * @param category The category of the book.
 */
fun View.setAudiobookIcon(
    category: String?
) {
    runCatching {
        findViewById<ImageView?>(R.id.iconAudiobook)?.apply {
            // Case-sensitive match on "audioBook"; null or any other category hides the icon.
            visibility = if (category == "audioBook") View.VISIBLE else View.GONE
        }
    }.getOrElse { t ->
        t.printStackTrace()
    }
}
