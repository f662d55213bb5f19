// Stand-in for AndroidPdfViewer's OnErrorListener (not served here): told why a document could
// not be loaded.
package com.github.barteksc.pdfviewer.listener

fun interface OnErrorListener {
    fun onError(t: Throwable?)
}
