package app.ui.binding

import android.view.View

/** The categories screen's toolbar, bound from the view that LayoutViewBinding.inflate keeps in extra. */
val LayoutViewBinding.toolbar: ToolbarBinding
    get() = ToolbarBinding.bind(extra as View)
