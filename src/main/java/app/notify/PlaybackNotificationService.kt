/*
 * Subclasses supply the notification's description adapter and the current title, artist and
 * episode id; the base class owns the ExoPlayer, built in onCreate and released in onDestroy. The
 * player, the LiveData observers and the position ticker all run on the main thread. Session reads
 * and writes go through one single-thread executor, so they stay in order and off that thread.
 * sessionStart marks when the open listening stretch began (0 when none is open) and
 * sessionEpisodeId names its episode; play, onIsPlayingChanged and onDestroy all close the stretch
 * through saveSession.
 */
package app.notify

import android.app.Notification
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.lifecycle.Observer
import app.lookup.ItemLookup
import app.session2.ListeningSession
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.melnetec.mediaplayer.database.MediaPlayerRoomDatabase
import com.telvatix.elibrary.android.R
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The audio player behind the podcast and audiobook screens. It plays the "playback-source-uri"
 * of a start request (resuming an episode at its last stored position), pauses on
 * "playback-request-stop" and plays on "playback-request-resume", shows the media notification
 * with the subclass's description adapter, runs in the foreground while it lives, mirrors the
 * player's state into PlaybackPrefs and keeps each listening session in media_player.db.
 * The episode sheet's requests arrive through PlaybackPrefs: isEnded (forward), isLoading
 * (rewind), seekPosition and selectedSpeed; setPlaying(true) clears them once playback goes on.
 */
abstract class PlaybackNotificationService : ForegroundService(), Player.Listener,
    PlayerNotificationManager.NotificationListener {

    /**
     * Read in onCreate, so a subclass must have it ready by then.
     */
    abstract val descriptionAdapter: PlayerNotificationManager.MediaDescriptionAdapter
    abstract val mediaTitle: String?
    abstract val activeEpisodeId: String?
    abstract val mediaArtist: String?
    abstract val notificationPriority: Int

    /**
     * Called only when the user swipes the notification away.
     */
    abstract fun onNotificationDismissed(player: Player)

    /**
     * Built in onCreate; any use before that throws.
     */
    lateinit var player: ExoPlayer
    private var notificationManager: PlayerNotificationManager? = null
    /**
     * The media DAO; it is only touched on dbExecutor.
     */
    private lateinit var sessions: ItemLookup
    /**
     * One thread runs tasks in submission order, so the write that saveSession queues in play runs
     * before the lookup play queues next.
     */
    private val dbExecutor = Executors.newSingleThreadExecutor()
    /**
     * Posts seeks and ticks back to the main thread, the thread that created the player.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * 0 means no stretch is open. It is set on the first play and reset when the stretch is
     * stored.
     */
    private var sessionStart = 0L
    /**
     * Compared inside the posted resume seek, so a lookup that finishes after another episode has
     * started is dropped.
     */
    private var sessionEpisodeId: String? = null

    /**
     * Writes the position once a second while playing. Once playback stops, the tick does not
     * reschedule itself.
     */
    private val positionTicker = object : Runnable {
        override fun run() {
            PlaybackPrefs.setCurrentPosition(this@PlaybackNotificationService, player.currentPosition)
            if (player.isPlaying) handler.postDelayed(this, 1000L)
        }
    }

    /**
     * isEnded set to true means skip 15 s forward. Setting it back to false marks the request as
     * done, and that false value is then ignored.
     */
    private val forwardObserver = Observer<Boolean> {
        if (it == true) {
            seekBy(SKIP_MS)
            PlaybackPrefs.isEnded.value = false
        }
    }
    /**
     * isLoading works the same way for a 15 s rewind.
     */
    private val rewindObserver = Observer<Boolean> {
        if (it == true) {
            seekBy(-SKIP_MS)
            PlaybackPrefs.isLoading.value = false
        }
    }
    /**
     * Only positive positions are acted on. Writing -1 afterwards marks the request as done, so -1
     * and 0 never seek.
     */
    private val seekObserver = Observer<Long> {
        if (it != null && it > 0L) {
            player.seekTo(it)
            PlaybackPrefs.seekPosition.value = -1L
        }
    }
    /**
     * The pitch stays at 1; only the Float part of the pair is used.
     */
    private val speedObserver = Observer<Pair<Float, String>> {
        player.setPlaybackParameters(PlaybackParameters(it.first, 1f))
    }

    /**
     * Clamped at the start: at 10 000 ms, a rewind gives -5 000 and seeks to 0.
     */
    private fun seekBy(offsetMs: Long) {
        player.seekTo((player.currentPosition + offsetMs).coerceAtLeast(0L))
    }

    /**
     * The service is start-only and offers no binding.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The player must exist before the notification manager is attached to it, and the observers
     * are added last because each one touches the player.
     */
    override fun onCreate() {
        super.onCreate()
        sessions = MediaPlayerRoomDatabase.getInstance(this).getMediaDao()
        player = ExoPlayer.Builder(this).build()
        player.addListener(this)
        notificationManager = PlayerNotificationManager.Builder(this, NOTIFICATION_ID, CHANNEL_ID)
            .setChannelNameResourceId(R.string.txt_category_podcast)
            .setMediaDescriptionAdapter(descriptionAdapter)
            .setNotificationListener(this)
            .setSmallIconResourceId(com.google.android.exoplayer2.ui.R.drawable.exo_notification_small_icon)
            .build()
            .also { it.setPlayer(player) }
        // observeForever is used because the service is not observed through a lifecycle;
        // onDestroy removes each observer.
        PlaybackPrefs.isEnded.observeForever(forwardObserver)
        PlaybackPrefs.isLoading.observeForever(rewindObserver)
        PlaybackPrefs.seekPosition.observeForever(seekObserver)
        PlaybackPrefs.selectedSpeed.observeForever(speedObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart delivers a null intent, and with no extras nothing is played.
        val extras = intent?.extras ?: return START_STICKY
        // Stop wins over resume, and resume wins over a new URI.
        when {
            extras.getBoolean("playback-request-stop") -> player.pause()
            extras.getBoolean("playback-request-resume") -> player.play()
            else -> extras.getString("playback-source-uri")?.let { play(it) }
        }
        return START_STICKY
    }

    private fun play(uri: String) {
        // The old stretch is stored first, while currentPosition still belongs to the previous
        // item.
        saveSession()
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        player.play()
        sessionEpisodeId = activeEpisodeId
        // Without an episode id there is no stored position to resume from.
        val episodeId = sessionEpisodeId ?: return
        dbExecutor.execute {
            sessions.get(episodeId)?.let { last ->
                handler.post { if (sessionEpisodeId == episodeId) player.seekTo(last.position) }
            }
        }
    }

    /** Stores the session that ran since the last play, with the position reached. */
    private fun saveSession() {
        // Nothing is stored unless both an episode and a start time exist.
        val episodeId = sessionEpisodeId ?: return
        if (sessionStart == 0L) return
        val session = ListeningSession(
            sessionStart, System.currentTimeMillis(), mediaArtist.orEmpty(), mediaTitle.orEmpty(),
            episodeId, player.currentPosition, UUID.randomUUID().toString(), 0L
        )
        // The start is cleared before the write is queued, so a pause followed by onDestroy stores
        // the stretch only once.
        sessionStart = 0L
        dbExecutor.execute { sessions.put(session) }
    }

    /**
     * Makes the manager rebuild the notification, for example after the title has changed.
     */
    fun refreshNotification() {
        notificationManager?.invalidate()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // A stretch that is already open keeps its original start time.
            if (sessionStart == 0L) sessionStart = System.currentTimeMillis()
            PlaybackPrefs.setPlaying(this, true)
            handler.post(positionTicker)
        } else {
            // The final position is written before the stretch is closed, because the ticker stops
            // on pause.
            PlaybackPrefs.setCurrentPosition(this, player.currentPosition)
            saveSession()
            PlaybackPrefs.setPaused(this, true)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // True only in STATE_BUFFERING; every other state clears it.
        PlaybackPrefs.isBuffering.value = playbackState == Player.STATE_BUFFERING
        if (playbackState == Player.STATE_READY) {
            // The duration is read only once the player is ready, when the item's length is known.
            PlaybackPrefs.setDuration(this, player.duration)
        }
    }

    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
        // Every posted notification, including each update, goes to ForegroundNotifier.
        ForegroundNotifier.promote(this, notification)
    }

    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
        // Other cancellations are ignored.
        if (dismissedByUser) onNotificationDismissed(player)
    }

    override fun onDestroy() {
        // The ticker and observers go first, so no callback reaches the player after release.
        handler.removeCallbacks(positionTicker)
        PlaybackPrefs.isEnded.removeObserver(forwardObserver)
        PlaybackPrefs.isLoading.removeObserver(rewindObserver)
        PlaybackPrefs.seekPosition.removeObserver(seekObserver)
        PlaybackPrefs.selectedSpeed.removeObserver(speedObserver)
        // The stretch is stored before release, because saveSession reads player.currentPosition.
        saveSession()
        PlaybackPrefs.setPlaying(this, false)
        PlaybackPrefs.setActiveContentId(this, "")
        PlaybackPrefs.setActiveEpisodeId(this, "")
        // The notification manager is detached before the player is released.
        notificationManager?.setPlayer(null)
        player.release()
        // shutdown still runs writes that are already queued.
        dbExecutor.shutdown()
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_ID = 3691
        const val CHANNEL_ID = "playback"
        /**
         * Each forward or rewind request moves 15 000 ms.
         */
        const val SKIP_MS = 15_000L
    }
}
