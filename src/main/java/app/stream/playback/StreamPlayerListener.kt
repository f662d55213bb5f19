/*
 * Player listener that feeds ExoPlayer state changes into a StreamPlayerDelegate; most callbacks
 * are empty, and only play-when-ready and playback-state changes do work. On reaching the ready
 * state it refreshes the quality menu and applies any pending quality override. It also restores
 * playback speed from lastQuality, clears both pending values and marks the player ready. The
 * delegate's playWhenReady, playerReady and readyCallbackPending flags are shared by the two
 * handlers, so the toggle-menu onReady callback fires once, whichever of the two conditions
 * arrives last.
 */
package app.stream.playback

import app.streamsettings.SpeedLabels

import com.google.android.exoplayer2.video.VideoSize

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player

import com.melnetec.mediaplayer.stream.StreamPlayerDelegate

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

class StreamPlayerListener(val stream: StreamPlayerDelegate) : Player.Listener {

    /**
     * Empty overrides ignore these events entirely.
     */
    override fun onRepeatModeChanged(value: Int) {}
    override fun onPlayerError(error: PlaybackException) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onIsLoadingChanged(enabled: Boolean) {}
    override fun onMediaItemTransition(item: MediaItem?, reason: Int) {}
    override fun onAvailableCommandsChanged(commands: Player.Commands) {}
    override fun onCues(list: List<Cue>) {}
    override fun onDeviceVolumeChanged(value: Int, enabled: Boolean) {}

    /**
     * Store the flag even when nothing fires, so onPlaybackStateChanged can check it once the player reaches the ready
     * state.
     */
    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int
    ) {
        stream.playWhenReady = playWhenReady
        // Fires only when both this flag and the ready state hold. Clearing the pending flag stops
        // onPlayWhenReadyChanged and onPlaybackStateChanged from both calling onReady for one request.
        if (playWhenReady && stream.playerReady && stream.readyCallbackPending) {
            stream.toggleMenuListener?.onReady()
            stream.readyCallbackPending = false
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onPlaybackStateChanged(state: Int) {
        // Any other state clears playerReady, so onPlayWhenReadyChanged waits for the next ready state.
        if (state == 3) { // STATE_READY
            stream.updateQualityMenu()

            // The override is applied with a null second argument, and only once, because
            // pendingQuality is cleared further down.
            stream.pendingQuality?.let { stream.applyQualityOverride(it, null) }

            // --------------------------
            // Restore Playback Speed
            // --------------------------
            stream.lastQuality?.let { q ->
                val speed = SpeedLabels.parse(q)
                // Speed is taken from the parsed lastQuality label with pitch fixed at 1.0; a
                // failure is only printed, so the rest of the ready handling still runs.
                try {
                    stream.player.setPlaybackParameters(PlaybackParameters(speed, 1.0f))
                } catch (err: Throwable) {
                    err.printStackTrace()
                }
            }

            // Clearing both values means a later return to ready, for example after rebuffering,
            // does not reapply the override or speed.
            stream.pendingQuality = null
            stream.lastQuality = null

            // Set before the check below, so the callback can fire in this same call.
            stream.playerReady = true

            // Example: if playWhenReady turned true while buffering, onPlayWhenReadyChanged
            // skipped the callback because playerReady was false; it fires here on reaching ready
            // instead.
            if (stream.playWhenReady && stream.readyCallbackPending) {
                stream.toggleMenuListener?.onReady()
                stream.readyCallbackPending = false
            }

        } else {
            stream.playerReady = false
        }
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onMediaMetadataChanged(metadata: MediaMetadata) {}
    override fun onIsPlayingChanged(enabled: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
    override fun onRenderedFirstFrame() {}
    override fun onShuffleModeEnabledChanged(enabled: Boolean) {}
    override fun onEvents(player: Player, events: Player.Events) {}
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
    override fun onSkipSilenceEnabledChanged(enabled: Boolean) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onCues(cues: CueGroup) {}
    override fun onPlaybackSuppressionReasonChanged(value: Int) {}
    override fun onAudioSessionIdChanged(value: Int) {}
}
