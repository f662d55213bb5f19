package com.melnetec.mediaplayer.stream

import android.content.Context
import androidx.fragment.app.b0_2
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.k_2
import com.google.android.material.bottomsheet.c_2
import d7.a0_2
import f.h_2
import app.stream.playback.PlaybackListener
import app.stream.playback.StreamPlayerListener
import app.stream.playback.StreamVisibilityHandler
import qualities.StreamQualitiesSheet
import app.streamsettings.StreamSettingsDialog
import streamsettings.OptionChangeListener
import streamsettings.StreamSettingsSheet

/**
 * Every j_2 member not overridden here is forwarded to player, so this object can stand in
 * wherever a j_2 is expected.
 */
class StreamPlayerDelegate(
    ctx: Context,
    private val player: k_2
) : StreamView.ToggleMenuListener, OptionChangeListener, j_2 by player {

    private var fragmentManager: b0_2? = null
    private var qualitiesLoaded = false
    private val qualityLabels = ArrayList<String>()
    private var trackGroupArray: a0_2? = null

    var qualitySelectionEnabled = false

    var playbackSpeedEnabled = false
    var fullscreenEnabled = false
    var toggleMenuListener: PlaybackListener? = null
    var pendingQuality: String? = null
    var lastQuality: String? = null

    init {
        // If ctx is not an h_2, fragmentManager stays null and every sheet method returns without
        // showing anything.
        fragmentManager = (ctx as? h_2)?.I1()
        player.o(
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
            val platformSelector = x()
            if (platformSelector is x7.l_2) {
                val parameters = synchronized(platformSelector.d) { platformSelector.h }
                val overrides = x7.l_2.c_2.a_2(parameters)
                // Restricts the first track group to the track at the chosen index
                val override =
                    x7.b0_2(
                        trackGroupArray!!.a(0),
                        db.v_2.y(idx)
                    )
                overrides.y.put(override.p, override)
                platformSelector.q(x7.l_2.c_2(overrides))
                onSuccess?.invoke()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Labels are cached after the first successful pass. If c is unavailable, nothing is cached
     * and the next call retries. When several entries have type 2, each one's labels are appended
     * and trackGroupArray keeps the last match.
     */
    fun getQualityLabels(): ArrayList<String> {
        if (!qualitiesLoaded) {
            val x = (x() as? x7.l_2)?.c
            if (x != null) {
                // Labels each track of the first group of renderer type 2 by its height, e.g. "720p"
                for (i in 0 until x.a) {
                    if (x.b[i] == 2) {

                        trackGroupArray = x.c[i]

                        if (trackGroupArray!!.p > 0) {

                            val trackGroup = trackGroupArray!!.a(0)

                            for (j in 0 until trackGroup.p) {

                                qualityLabels.add("${trackGroup.s[j].G}p")
                            }
                        }
                    }
                }

                qualitiesLoaded = true
            }
        }
        return qualityLabels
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
        sheet.O0(fm, "stream-settings-sheet")
    }

    /**
     * The tag must match the one used in showSettingsSheet; otherwise the lookup returns null and
     * P0 is skipped.
     */
    override fun onFirstOptionSelected() {
        val fm = fragmentManager ?: return
        val sheet = StreamQualitiesSheet()
        sheet.stream = this
        sheet.O0(fm, "stream-qualities-sheet")

        val mainSheet =
            fm.D("stream-settings-sheet") as? c_2
        mainSheet?.P0()
    }

    override fun onSecondOptionSelected() {
        val fm = fragmentManager ?: return

        val sheet = StreamSettingsDialog()
        sheet.player = this

        sheet.O0(fm, "stream-playback-speed-sheet")
        val mainSheet =
            fm.D("stream-settings-sheet") as? c_2
        mainSheet?.P0()
    }
}
