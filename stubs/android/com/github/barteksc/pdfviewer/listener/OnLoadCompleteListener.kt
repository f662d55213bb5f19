// Stand-in for AndroidPdfViewer's OnLoadCompleteListener (not served here), written from its
// callers: told the page count once a document is loaded.
package com.github.barteksc.pdfviewer.listener

fun interface OnLoadCompleteListener {
    fun loadComplete(nbPages: Int)
}
