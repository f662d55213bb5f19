/*
 * Holds one license's content, dates and reading progress; isDownloaded is its only mutable field,
 * so download status can be updated in place.
 */
package app.content3

data class Reading(
        val licenseId: String,
        val contentId: String,
        val coverImage: String,
        val fileType: String,
        val licenseType: String,
        val lastReading: Long,
        val expireDate: Long,
        val contentType: String,
        val duration: String,
        val playlist: String,
        val progression: Float,
        var isDownloaded: Boolean
)
