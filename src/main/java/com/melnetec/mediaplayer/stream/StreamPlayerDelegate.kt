package com.melnetec.mediaplayer.stream

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.common.collect.ImmutableList
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.appcompat.app.AppCompatActivity
import app.stream.playback.PlaybackListener
import app.stream.playback.StreamPlayerListener
import app.stream.playback.StreamVisibilityHandler
import ui.streamsettings.StreamSettingsSheet as StreamQualitiesSheet
import app.streamsettings.StreamSettingsDialog
import streamsettings.OptionChangeListener
import streamsettings.StreamSettingsSheet

/**
 * Every ExoPlayer member not overridden here is forwarded to player, so this object can stand in
 * wherever an ExoPlayer is expected.
 */
class StreamPlayerDelegate(
    ctx: Context,
    val player: ExoPlayer
) : StreamView.ToggleMenuListener, OptionChangeListener, ExoPlayer by player {

    private var fragmentManager: FragmentManager? = null
    private var qualitiesLoaded = false
    private val qualityLabels = ArrayList<String>()
    private var trackGroupArray: TrackGroupArray? = null

    var qualitySelectionEnabled = false

    var playbackSpeedEnabled = false
    var fullscreenEnabled = false
    var toggleMenuListener: PlaybackListener? = null
    var pendingQuality: String? = null
    var lastQuality: String? = null
    var playerReady = false
    /** Set until onReady has been called for the current source. */
    var readyCallbackPending = true

    init {
        // If ctx is not an AppCompatActivity, fragmentManager stays null and every sheet method
        // returns without showing anything.
        fragmentManager = (ctx as? AppCompatActivity)?.supportFragmentManager
        player.addListener(
            StreamPlayerListener(this)
        )
    }

    /**
     * getQualityLabels must have run first. Otherwise trackGroupArray is null, the !! throws, the
     * catch prints it, and onSuccess is not called.
     */
    fun applyQualityOverride(quality: String?, onSuccess: (() -> Unit)?) {
        try {
            // A null or unknown quality falls back to index 0, e.g. labels ["360p", "720p"]:
            // "720p" gives 1, "1080p" gives 0.
            val idx = if (qualityLabels.contains(quality)) qualityLabels.indexOf(quality) else 0
            val platformSelector = trackSelector
            if (platformSelector is DefaultTrackSelector) {
                val parameters = platformSelector.parameters
                val overrides = parameters.buildUpon()
                // Restricts the first track group to the track at the chosen index
                val override =
                    TrackSelectionOverride(
                        trackGroupArray!!.get(0),
                        ImmutableList.of(idx)
                    )
                overrides.addOverride(override)
                platformSelector.setParameters(overrides.build())
                onSuccess?.invoke()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Labels are cached after the first successful pass. If currentMappedTrackInfo is unavailable, nothing is cached
     * and the next call retries. When several entries have type 2, each one's labels are appended
     * and trackGroupArray keeps the last match.
     */
    fun getQualityLabels(): ArrayList<String> {
        if (!qualitiesLoaded) {
            val x = (trackSelector as? DefaultTrackSelector)?.currentMappedTrackInfo
            if (x != null) {
                // Labels each track of the first group of renderer type 2 by its height, e.g. "720p"
                for (i in 0 until x.rendererCount) {
                    if (x.getRendererType(i) == 2) {

                        trackGroupArray = x.getTrackGroups(i)

                        if (trackGroupArray!!.length > 0) {

                            val trackGroup = trackGroupArray!!.get(0)

                            for (j in 0 until trackGroup.length) {

                                qualityLabels.add("${trackGroup.getFormat(j).height}p")
                            }
                        }
                    }
                }

                qualitiesLoaded = true
            }
        }
        return qualityLabels
    }

    /**
     * Called once the player is ready: the quality entry is offered only when the stream has
     * video tracks to choose from.
     */
    fun updateQualityMenu() {
        qualitySelectionEnabled = getQualityLabels().isNotEmpty()
    }

    override fun onFullscreenToggle() {
        toggleMenuListener?.release()
    }

    override fun onOptionSelected(handler: StreamVisibilityHandler) {
        toggleMenuListener?.setReadyListener(handler)
    }

    override fun showSettingsSheet() {
        val fm = fragmentManager ?: return
        val sheet = StreamSettingsSheet()
        sheet.listener = this
        sheet.show(fm, "stream-settings-sheet")
    }

    /**
     * The tag must match the one used in showSettingsSheet; otherwise the lookup returns null and
     * P0 is skipped.
     */
    override fun onFirstOptionSelected() {
        val fm = fragmentManager ?: return
        val sheet = StreamQualitiesSheet()
        sheet.stream = this
        sheet.show(fm, "stream-qualities-sheet")

        val mainSheet =
            fm.findFragmentByTag("stream-settings-sheet") as? BottomSheetDialogFragment
        mainSheet?.dismiss()
    }

    override fun onSecondOptionSelected() {
        val fm = fragmentManager ?: return

        val sheet = StreamSettingsDialog()
        sheet.player = this

        sheet.show(fm, "stream-playback-speed-sheet")
        val mainSheet =
            fm.findFragmentByTag("stream-settings-sheet") as? BottomSheetDialogFragment
        mainSheet?.dismiss()
    }
}
