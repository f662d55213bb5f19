// Stand-in for AndroidPdfViewer's OnTapListener (not served here), written from its callers:
// told of a single tap on the view; true when the tap was handled.
package com.github.barteksc.pdfviewer.listener

import android.view.MotionEvent

fun interface OnTapListener {
    fun onTap(e: MotionEvent?): Boolean
}
