/*
 * Base type whose only subtype wraps an OverScroller built from a context.
 */
package app.reader

import android.content.Context
import android.widget.OverScroller

internal abstract class FlingScroller {

    class OverScrollerFling(context: Context) : FlingScroller() {
        val overScroller = OverScroller(context)
    }
}
