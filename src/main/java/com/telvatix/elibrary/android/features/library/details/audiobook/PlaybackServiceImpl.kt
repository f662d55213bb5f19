/*
 * Runs as the playback notification service and supplies the notification's title, text, large
 * icon and tap action itself, serving as its own media description adapter. Each start command
 * copies the episode, license id and content id from the intent extras into fields, starts a Glide
 * load of the episode cover, and stores the content and episode ids in PlaybackPrefs before
 * passing the intent to the base service. The notification callbacks then read those fields, so
 * they show whatever the latest start command left behind.
 */
package com.telvatix.elibrary.android.features.library.details.audiobook

import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import artwork.ArtworkCallback
import app.content2.Episode
import app.media.BundleCompat
import app.notify.PlaybackNotificationService
import app.notify.PlaybackPrefs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity

/**
 * Supporting class to display a local media notification.
 */
class PlaybackServiceImpl(): PlaybackNotificationService(), PlayerNotificationManager.MediaDescriptionAdapter {
    private var activeContent: Episode? = null
    private var contentId: String? = null
    private var licenseId: String? = null
    private var episodeId: String? = null
    var artwork: Bitmap? = null

    override val descriptionAdapter: PlayerNotificationManager.MediaDescriptionAdapter
        get() = self

    override fun createCurrentContentIntent(player: Player): PendingIntent? {
        val intent = Intent().apply {
            component = ComponentName(packageName, PodcastDetailsActivity::class.java.name)
            activeContent?.let {
                // The resume id extra is added only when an episode has arrived and it has a
                // resume id; otherwise the activity opens with no extras.
                it.resumeId?.let { id ->
                    putExtras(Bundle().apply {
                        putString("podcast-resume-id", id)
                    })
                }
            }
        }
        // From API 23 the pending intent is also made immutable. With FLAG_UPDATE_CURRENT and the
        // fixed request code, a later call replaces the extras of the pending intent already
        // issued rather than creating a second one.
        val flags =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getActivity(applicationContext, 227, intent, flags)
    }

    override val mediaTitle: String?
        get() = contentId

    override val activeEpisodeId: String?
        get() = episodeId

    override val mediaArtist: String?
        get() = licenseId

    override val notificationPriority: Int
        get() = NOTIFICATION_ID

    /**
     * Each extra overwrites its field only when present, so a start command without, for example,
     * a license id keeps the previous value; with a null intent nothing is read and the fields
     * stay as they were.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.extras?.let { extras ->
            BundleCompat.getParcelableCompat(extras, "active-content-data", Episode::class.java)?.also {
                activeContent = it
            }
            extras.getString("license-id")?.also {
                licenseId = it
            }
            extras.getString("content-id")?.also {
                contentId = it
            }
        }
        activeContent?.let { episode ->
            episodeId = episode.episodeId
            episode.coverUrl?.let { coverUrl ->
                try {
                    // Requests a 300 by 400 bitmap of the cover; an exception thrown while
                    // starting the load is only printed.
                    Glide.with(this)
                        .asBitmap()
                        .load(coverUrl)
                        .apply(RequestOptions().override(300, 400))
                        .into(ArtworkCallback(this@PlaybackServiceImpl))
                } catch (failure: Throwable) {
                    failure.printStackTrace()
                }
            }
        }
        contentId?.let { id ->
            PlaybackPrefs.setActiveContentId(this, id)
        }
        episodeId?.let { id ->
            PlaybackPrefs.setActiveEpisodeId(this, id)
        }
        super.onStartCommand(intent, flags, startId)
        // START_STICKY is returned whatever the base service returns.
        return Service.START_STICKY
    }

    override fun onNotificationDismissed(player: Player) {

    }

    override fun getCurrentContentTitle(player: Player): CharSequence {
        return activeContent?.title ?: ""
    }

    /**
     * Returns the artwork field as it is at call time and never uses the callback, so the icon
     * stays null until something assigns artwork.
     */
    override fun getCurrentLargeIcon(
        player: Player,
        callback: PlayerNotificationManager.BitmapCallback
    ): Bitmap? {
        return artwork
    }

    override fun getCurrentContentText(player: Player): CharSequence {
        return activeContent?.description ?: ""
    }

    private val self: PlayerNotificationManager.MediaDescriptionAdapter = this

    private val NOTIFICATION_ID: Int = R.drawable.ic_app_notifications

}
