/*
 * Click callback that shows a short toast through the given view's context on each invoke.
 */
package app.browse

import android.view.View
import android.widget.Toast

class BannerClickAction(private val view: View) : Function0<Unit> {
    override fun invoke() {
        Toast.makeText(view.context, "setSlideSampleBanner\nBanner Clicked", Toast.LENGTH_SHORT).show()
    }
}
