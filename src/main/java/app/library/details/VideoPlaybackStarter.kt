/*
 * Loads the current video's playlist into the activity's player and switches the screen from the
 * cover to the stream view. It reads quality and speed from the stream settings preferences and
 * picks an HLS or progressive source from the URL path. It then hands the settings and the source
 * to the player and prepares it before showing streamView.
 */
package app.library.details

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity
import streamsettings.StreamSettingsPrefs

internal class VideoPlaybackStarter(
    private val activity: VideoDetailsActivity
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.videoDetailsVm
        // Nothing happens until details with a playlist have loaded.
        val details = viewModel.videoDetails.value ?: return
        val playlist = details.data?.playlist ?: return
        var videoQuality = "Auto"
        // If reading the preference fails, the "Auto" default is kept.
        try {
            val value = activity.getSharedPreferences(StreamSettingsPrefs.getPreferenceName(), Context.MODE_PRIVATE)
                .getString("pref_stream_view-quality", "Auto")
            if (value != null) {
                videoQuality = value
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        var videoSpeed = "Normal"
        try {
            val value = activity.getSharedPreferences(StreamSettingsPrefs.getPreferenceName(), Context.MODE_PRIVATE)
                .getString("pref_stream_view-speed", "Normal")
            if (value != null) {
                videoSpeed = value
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val player = activity.player
        var uri: Uri? = null

        try {
            uri = Uri.parse(playlist)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val path = uri?.path
        // Only the path is checked, so a query string does not hide the suffix. The match is
        // case-sensitive: "/a/index.m3u8?t=1" is HLS, but "/a/INDEX.M3U8" is progressive.
        val isHls = path != null && path.endsWith(".m3u8", ignoreCase = false)
        val mediaSource = if (isHls) {
            HlsMediaSource.Factory(DefaultHttpDataSource.Factory().setUserAgent("streamclient"))
                .createMediaSource(MediaItem.fromUri(playlist))
        } else {
            ProgressiveMediaSource.Factory(
                DefaultHttpDataSource.Factory().setUserAgent("streamclient"),
                DefaultExtractorsFactory()
            )
                .createMediaSource(MediaItem.fromUri(playlist))
        }

        // A null player skips this setup, but the views below still switch to streamView.
        player?.apply {
            // Stopping first ends any current playback before the new source is set.
            if (isPlaying()) stop()

            pendingQuality = videoQuality
            lastQuality = videoSpeed
            fullscreenEnabled = true
            setMediaSource(mediaSource)
            prepare()
        }

        with(activity.binding) {
            imgVideoCover.visibility = View.GONE
            imgDummyPlay.visibility = View.GONE
            streamView.visibility = View.VISIBLE
        }
    }
}
