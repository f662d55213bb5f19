/*
 * Holds one licensed content record with its dates and local download state; toMetadata copies a
 * subset of its fields into a ContentModel.
 */
package app.content3

import app.content2.ContentModel

data class License(
    @JvmField val licenseId: String,
    @JvmField val authorName: String,
    @JvmField val contentType: String,
    @JvmField val contentId: String,
    @JvmField val coverImage: String,
    @JvmField val coverImageWebp: String,
    @JvmField val creatorId: String,
    @JvmField val expireDate: Long,
    @JvmField val fileType: String,
    @JvmField val licenseType: String,
    @JvmField val memberId: String,
    @JvmField val registerDate: Long,
    @JvmField val startDate: Long,
    @JvmField val title: String,
    @JvmField val channel: String,
    @JvmField val duration: String,
    @JvmField val playlist: String,
    @JvmField val clientId: String,
    @JvmField var downloadTimestamp: Long,
    @JvmField var lastReading: Long,
    @JvmField val progression: Float
) {

    /**
     * A record counts as downloaded only when downloadTimestamp is positive, so zero or a negative
     * value means not downloaded.
     */
    fun isDownloaded(): Boolean {
        return downloadTimestamp > 0
    }

    fun toMetadata(): ContentModel {
        // The license ID, dates, member, client, file type and progression are left out, and the
        // channel field becomes channelName.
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
