package com.melnetec.ebookreader.epub

import kotlinx.coroutines.CoroutineScope

class EpubPageLoadedCoroutine(private val activity: EpubActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing once the activity is destroyed.
        if (activity.isDestroyed) {
            return
        }
        try {
            activity.apply {
            // A negative value means nothing is waiting to be applied.
            val x = pendingValue
            if (x >= 0) {
                epubSettings.updateValue(x)
                // Reset to -1 so the same value is not applied again on a later load.
                pendingValue = -1f
                applySettings()
            }
            // Loading ends only when every expected item has loaded; any saved scroll waits until
            // then.
            if (loadedCount == totalCount) {
                isLoading = false
                // Zero or less means no saved position to restore.
                if (pendingScrollProgress > 0) {
                    scrollToProgress(pendingScrollProgress)
                }
            }
            ttsVm.setCurrentPage(binding.reader.content(), currentPageIndex(), bookKey + currentChapterKey())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
