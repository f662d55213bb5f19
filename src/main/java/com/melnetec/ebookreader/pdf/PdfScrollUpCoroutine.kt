/*
 * Moves a PDF view up one screen. Swipe mode goes to the previous page. Otherwise it scrolls up a
 * full view height while that stays below the current page's top, then snaps to that top, and only
 * then turns back a page.
 */
package com.melnetec.ebookreader.pdf

import kotlinx.coroutines.CoroutineScope
import layout.PdfViewBinding

class PdfScrollUpCoroutine(
    private val pdfBinding: PdfViewBinding,
    private val activity: PdfActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            var height = 0f
            val pdfView = pdfBinding.pdfView
            activity.apply {
            if (isSwipeMode) {
                previousPage()
            } else {
                // Height of all pages before the current one.
                for (i in 0 until pdfView.currentPage) {
                    height += pdfView.getPageSize(i).height
                }
                // True when the viewport's top, after moving up a full height, would still lie
                // below the current page's top.
                if (-pdfView.currentYOffset - pdfView.height > height) {
                    pdfView.moveTo(pdfView.currentXOffset, pdfView.currentYOffset + pdfView.height)
                    pdfView.loadPages()
                } else {
                    // Negative when the page top is above the viewport top. With 1000 before the
                    // page and 1300 scrolled, y is -300, so the view moves up 300 to the page top.
                    val y = height - -pdfView.currentYOffset
                    if (y < 0) {
                        pdfView.moveTo(pdfView.currentXOffset, pdfView.currentYOffset - y)
                        pdfView.loadPages()
                    } else {
                        previousPage()
                    }
                }
            }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
