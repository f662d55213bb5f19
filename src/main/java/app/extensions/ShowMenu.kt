/*
 * Shows the reader's top bar and bottom sheet by animating both back to translationY 0, with the
 * bottom sheet also fading to full opacity. Each animation has its own catch, so a failure in one
 * does not stop the other.
 */
package app.extensions

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.telvatix.elibrary.android.R
import com.melnetec.ebookreader.epub.EpubActivity

class ShowMenu(val activity: EpubActivity) {
    fun run() {
        try {
            // The top bar is looked up as nullable and skipped when it is absent.
            val viewTopMenuBar = activity.findViewById<RelativeLayout?>(R.id.topBar)
            viewTopMenuBar?.let{
                try {
                    it.animate()
                        ?.translationY(0f)
                        ?.setDuration(150)
                        ?.setInterpolator(DecelerateInterpolator())
                        ?.start()
                }catch(e:Throwable){
                    e.printStackTrace()
                }
            }

            // This lookup is typed non-null, so a missing bottom sheet fails at assignment and
            // lands in the outer catch.
            val viewBottomTabBar: View = activity.findViewById(R.id.bottomSheet)
            try {
                viewBottomTabBar.animate()
                    ?.translationY(0f)
                    ?.alpha(1f)
                    ?.setDuration(120)
                    ?.setInterpolator(AccelerateInterpolator())
                    ?.start()
            }catch(e:Throwable){
                e.printStackTrace()
            }
        }catch(e:Throwable){
            e.printStackTrace()
        }
    }
}
