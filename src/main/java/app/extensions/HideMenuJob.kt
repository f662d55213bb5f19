/*
 * Slides the reader's top bar up and its bottom sheet down, out of view, with short accelerating
 * animations. Either view may be absent, and each animation has its own try, so a failure in one
 * does not stop the other.
 */
package app.extensions

import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.telvatix.elibrary.android.R
import com.melnetec.ebookreader.epub.EpubActivity

fun hideMenu(activity: EpubActivity, slowAnimation: Boolean) {
    try {
        // Animate TopBar
        val topBar: RelativeLayout? = activity.findViewById(R.id.topBar)
        topBar?.let {
            try {
                // A fixed -200 px offset is used; it is not derived from the bar's measured
                // height.
                val topBarPos = -200f
                it.animate()
                    .translationY(topBarPos)
                    .setDuration(200)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            } catch (t: Throwable) { t.printStackTrace() }
        }

        // Animate Bottom
        val bottomSheet: LinearLayout? = activity.findViewById(R.id.bottomSheet)
        bottomSheet?.let {
            // slowAnimation changes only how far the sheet travels, not the 150 ms duration. The
            // 1200 px option therefore covers twice the distance in the same time while the sheet
            // also fades to fully transparent.
            val bottomSheetPos: Float = if (slowAnimation) 1200f else 600f
            try {
                it.animate()
                    .translationY(bottomSheetPos)
                    .alpha(0.0f)
                    .setDuration(150)
                    .setInterpolator(AccelerateInterpolator())
                    .start()
            } catch (t: Throwable) { t.printStackTrace() }
        }

    } catch (t: Throwable) { t.printStackTrace() }
}
