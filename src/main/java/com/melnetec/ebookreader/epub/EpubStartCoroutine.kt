package com.melnetec.ebookreader.epub

import kotlinx.coroutines.CoroutineScope

class EpubStartCoroutine(private val activity: EpubActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Clicking runs each button's own handler, so saved options take the same path as a
            // user tap. A missing button is skipped.
            activity.apply {
            // Restore the saved reading options by clicking their buttons.
            if (epubSettings.isScrollMode) {
                scrollModeButton?.performClick()
            } else {
                pageModeButton?.performClick()
            }
            if (epubSettings.textAlign == 0) {
                textAlignDefaultButton?.performClick()
            } else {
                textAlignAlternateButton?.performClick()
            }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
