/*
 * When run, sets the activity's firstPageToast field to null and does nothing else.
 */
package com.melnetec.ebookreader.pdf

import kotlinx.coroutines.CoroutineScope

class PdfShowFirstPageToastCoroutine(private val activity: PdfActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.firstPageToast = null
    }
}
