/*
 * Restores saved EPUB reading options by replaying them as clicks on the activity's buttons, first
 * the scroll or paging mode and then the text alignment. A missing button is skipped, and any
 * exception is printed.
 */
package com.melnetec.ebookreader.epub

import kotlinx.coroutines.CoroutineScope

class EpubStartCoroutine(private val activity: EpubActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.apply {
            // Restore the saved reading options by clicking their buttons.
            if (epubSettings.isScrollMode()) {
                btnScrolling?.performClick()
            } else {
                btnPaging?.performClick()
            }
            // An alignment value of 0 selects center; any other value selects left.
            if (epubSettings.getTextAlign() == 0) {
                btnAlignCenter?.performClick()
            } else {
                btnAlignLeft?.performClick()
            }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
