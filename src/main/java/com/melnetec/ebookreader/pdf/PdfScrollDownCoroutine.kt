/*
 * Moves a PDF view down one screen. Swipe mode goes straight to the next page. Otherwise it
 * scrolls within the continuous view and turns the page only when the current page's bottom is
 * already shown. The code treats -currentYOffset as the distance scrolled.
 */
package com.melnetec.ebookreader.pdf

import kotlinx.coroutines.CoroutineScope
import layout.PdfViewBinding

class PdfScrollDownCoroutine(
    private val pdfBinding: PdfViewBinding,
    private val activity: PdfActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            var height = 0f
            val pdfView = pdfBinding.pdfView
            activity.apply {
            if (isSwipeMode) {
                nextPage()
            } else {
                // Height of all pages up to and including the current one.
                for (i in 0..pdfView.currentPage) {
                    height += pdfView.getPageSize(i).height
                }
                // Scrolled distance plus two view heights is where the viewport's bottom would
                // land after a full-screen step.
                val bottom = -pdfView.currentYOffset + pdfView.height * 2
                if (bottom < height) {
                    pdfView.moveTo(pdfView.currentXOffset, pdfView.currentYOffset - pdfView.height)
                    pdfView.loadPages()
                } else {
                    // This is how much of the page lies below the viewport. With height 1000,
                    // scroll 0 and view 800, it is 200, so the view moves 200 to end at the page
                    // bottom.
                    val y = height - -pdfView.currentYOffset - pdfView.height
                    if (y > 0) {
                        pdfView.moveTo(pdfView.currentXOffset, pdfView.currentYOffset - y)
                        pdfView.loadPages()
                    } else {
                        // Nothing remains below on this page, so the next page is opened.
                        nextPage()
                    }
                }
            }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
