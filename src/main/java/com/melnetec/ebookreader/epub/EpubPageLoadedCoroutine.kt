/*
 * Runs after an EPUB page loads, if the activity is still alive. It applies a pending scroll
 * position and restores saved progress once the load count matches pageStep. Then it passes the
 * title, chapter title and full page URL to ttsVm. Failures are printed and swallowed.
 */
package com.melnetec.ebookreader.epub

import kotlinx.coroutines.CoroutineScope

class EpubPageLoadedCoroutine(private val activity: EpubActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isDestroyed) {
            return
        }
        try {
            activity.apply {
            // A negative value means nothing is waiting to be applied.
            val x = scaleFactor
            if (x >= 0) {
                epubSettings.scrollToProgression(x.toDouble())
                // Reset to -1 so the same pending position is applied only once.
                scaleFactor = -1f
                closeTocFragment()
            }
            // Only a matching count clears ignoreProgression; a progressValue of zero is not
            // scrolled to.
            if (pageLoadCount == pageStep) {
                ignoreProgression = false
                if (progressValue > 0) {
                    scrollToProgression(progressValue)
                }
            }
            ttsVm.setCurrentPage(publication.metadata.title, currentChapterTitle(), baseUrl + currentHref())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
