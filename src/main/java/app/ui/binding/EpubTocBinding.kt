/*
 * Wraps a frame, a recycler and a placeholder text; getRoot returns frame, and @JvmField exposes
 * each as a plain Java field.
 */
package app.ui.binding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding that its callers build with named arguments, so it is a Kotlin class. */
class EpubTocBinding(
    @JvmField val frame: FrameLayout,
    @JvmField val recycler: RecyclerView,
    @JvmField val placeholder: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = frame
}
