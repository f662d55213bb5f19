/*
 * Pairs a license and its list position with the listener that receives its progress.
 */
package app.model

import app.home.ProgressListener

data class BookDownloadingModel(
    val licenseId: String,
    val position: Int,
    val onProgressUpdateListener: ProgressListener,
)
