package app.content3

import app.content2.ContentModel

data class License(
    val licenseId: String,
    val authorName: String,
    val contentType: String,
    val contentId: String,
    val coverImage: String,
    val coverImageWebp: String,
    val creatorId: String,
    val expireDate: Long,
    val fileType: String,
    val licenseType: String,
    val memberId: String,
    val registerDate: Long,
    val startDate: Long,
    val title: String,
    val channel: String,
    val duration: String,
    val playlist: String,
    val clientId: String,
    var downloadTimestamp: Long,
    var lastReading: Long,
    val progression: Float
) {

    /**
     * Counts as downloaded only when downloadTimestamp is positive, so zero or a negative value
     * means not downloaded.
     */
    fun isDownloaded(): Boolean {
        return downloadTimestamp > 0
    }

    /**
     * Carries over nine fields only; dates, member, client, file type and progression are dropped.
     */
    fun toMetadata(): ContentModel {
        return ContentModel(
            contentId = contentId,
            contentType = contentType,
            channelName = channel,
            licenseType = licenseType,
            coverImage = coverImage,
            creatorId = creatorId,
            title = title,
            duration = duration,
            playlist = playlist
        )
    }
}
