/*
 * Finishes PDF setup 700 ms after it starts, then switches to the main thread. It stores the page
 * count, sizes the slider and shows the slider and the PDF view. It then marks the activity loaded
 * and enables edge-to-edge. Page controls appear only in view modes 1 and 2. A pending restore
 * jumps to the saved page once.
 */
package com.melnetec.ebookreader.pdf

import android.view.View
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import layout.PdfViewBinding
import app.media.enableEdgeToEdge

class PdfLoadFinishDelayCoroutine(
    private val activity: PdfActivity,
    private val pageCount: Int,
    private val pdfBinding: PdfViewBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(700)
        withContext(Dispatchers.Main) {
            val maxPage = pageCount
            // Saved progress is a fraction of the book: 0.5 of 40 pages rounds to page 20.
            val currentPage = (activity.savedProgress * pageCount.toFloat()).roundToInt()
            activity.apply {
            totalPages = maxPage
            settingsBinding.pageCountText.text = maxPage.toString()
            settingsBinding.pageSlider.max = maxPage.toFloat()
            settingsBinding.pageSliderLayout.visibility = View.VISIBLE
            pdfBinding.pdfView.visibility = View.VISIBLE
            isLoaded = true
            enableEdgeToEdge()
            pdfBinding.pageControls.visibility = if (viewMode == 1 || viewMode == 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (shouldRestorePage) {
                // The jump happens only for a page in 0..maxPage. Either way the flag is cleared
                // and the page info refreshed, so restoring runs once.
                if (currentPage in 0..maxPage) {
                    pdfBinding.pdfView.jumpTo(currentPage)
                }
                shouldRestorePage = false
                updatePageInfo()
            }
            }
        }
    }
}
