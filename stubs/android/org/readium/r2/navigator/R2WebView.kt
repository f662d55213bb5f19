// Stand-in for Readium r2-navigator's R2WebView (Readium r2 1.x is not served here; the EPUB
// renderer is not rebuilt): the web view of a reflowable resource; see R2BasicWebView.
package org.readium.r2.navigator

import android.content.Context
import android.util.AttributeSet

/**
 * Adds nothing here; the library's R2WebView does its own paging.
 */
open class R2WebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : R2BasicWebView(context, attrs)
