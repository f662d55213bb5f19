// Stand-in for AndroidPdfViewer's OnPageChangeListener (not served here), written from its
// callers: told the 0-based current page and the page count whenever the current page changes.
package com.github.barteksc.pdfviewer.listener

fun interface OnPageChangeListener {
    fun onPageChanged(page: Int, pageCount: Int)
}
