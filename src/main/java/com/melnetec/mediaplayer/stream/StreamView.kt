/*
 * Extends StyledPlayerView with its own control buttons. The views are looked up by id once at
 * construction and given click listeners. After that, two public methods change the state:
 * togglePlayPause pauses or starts the attached player and swaps which of the play and pause
 * buttons shows, and updateFullscreenState swaps the fullscreen icon and sets or clears the side
 * margins of the top and bottom menu groups.
 */
package com.melnetec.mediaplayer.stream

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.category.ClickRouter
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.telvatix.elibrary.android.R
import app.library.details.BookActionClickListener
import app.library.details.PlayerActionClickListener
import app.stream.playback.StreamVisibilityHandler
import norrovan.ActivityActionClickListener

/**
 * DEFAULT_VALUE (0) is passed as the third argument to StyledPlayerView.
 */
class StreamView(context: Context, attrs: AttributeSet?) :
    StyledPlayerView(context, attrs, DEFAULT_VALUE) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * StreamPlayerDelegate implements these callbacks. The view keeps the instance in
     * toggleMenuListener, whose setter is private, so it is assigned through
     * setToggleMenuListener.
     */
    interface ToggleMenuListener {
        fun onFullscreenToggle()
        fun onOptionSelected(handler: StreamVisibilityHandler)
        fun showSettingsSheet()
    }

    /**
     * Each of these lookups is null when the inflated layout has no view with that id, and every
     * later use goes through ?. so a missing view is skipped.
     */
    private val backBtn: ImageButton? = findViewById(R.id.exo_back)
    private val settingsBtn: ImageButton? = findViewById(R.id.exo_settings)
    private val topMenuGroup: LinearLayout? = findViewById(R.id.groupTopMenu)
    private val bottomMenuGroup: LinearLayout? = findViewById(R.id.groupBottomMenu)
    private val ivFullscreen: ImageView? = findViewById(R.id.btnToggleFullscreen)
    private val pauseButton: ImageButton? = findViewById(R.id.exo_pause)
    private val playButton: ImageButton? = findViewById(R.id.exo_play)

    var toggleMenuListener: ToggleMenuListener? = null
        private set

    init {
        backBtn?.setOnClickListener(PlayerActionClickListener(this, 2))
        settingsBtn?.setOnClickListener(ActivityActionClickListener(this, 3))
        ivFullscreen?.setOnClickListener(BookActionClickListener(this, 2))
        pauseButton?.setOnClickListener(ClickRouter(this, 3))
        playButton?.setOnClickListener(ClickRouter(this, 3))
    }

    private fun setSettingsMargin(isFullscreen: Boolean) {
        if (isFullscreen) {
            // Converts 16dp to pixels and truncates the result, e.g. density 2.0 gives 32 and
            // density 1.5 gives 24.
            val marginPx = (16 * resources.displayMetrics.density).toInt()

            val bottomParams = bottomMenuGroup?.layoutParams as? FrameLayout.LayoutParams
            // If the bottom group's params are missing or not FrameLayout params, the method
            // returns before reaching the top group, so neither margin changes.
            if (bottomParams == null) return
            bottomParams.setMarginStart(marginPx)
            bottomParams.setMarginEnd(marginPx)
            bottomMenuGroup?.layoutParams = bottomParams

            val topParams = topMenuGroup?.layoutParams as? FrameLayout.LayoutParams
            if (topParams == null) return
            topParams.setMarginStart(marginPx)
            topParams.setMarginEnd(marginPx)
            topMenuGroup?.layoutParams = topParams

        } else {
            val bottomParams = bottomMenuGroup?.layoutParams as? FrameLayout.LayoutParams
            if (bottomParams == null) return
            bottomParams.setMarginStart(0)
            bottomParams.setMarginEnd(0)
            bottomMenuGroup?.layoutParams = bottomParams

            val topParams = topMenuGroup?.layoutParams as? FrameLayout.LayoutParams
            if (topParams == null) return
            topParams.setMarginStart(0)
            topParams.setMarginEnd(0)
            topMenuGroup?.layoutParams = topParams

        }
    }
    fun togglePlayPause() {
        try {
            // Reads the player once so the null check and the pause/play call use the same object.
            val player = player
            // isPlaying is false while paused, buffering or ended, so each of those cases takes
            // the play branch. With no player attached, play() is skipped, but the buttons still
            // switch to showing pause.
            if (player?.isPlaying == true) {
                player.pause()
                playButton?.isVisible = true
                pauseButton?.isVisible = false
            } else {
                player?.play()
                playButton?.isVisible = false
                pauseButton?.isVisible = true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    fun setToggleMenuListener(listener: ToggleMenuListener) {
        this.toggleMenuListener = listener
    }

    /**
     * Shows the min-screen icon while fullscreen and the max-screen icon otherwise, then applies
     * the 16dp margins or resets them to 0.
     */
    fun updateFullscreenState(isFullscreen: Boolean) {
        val iconRes = if (isFullscreen)
            R.drawable.ic_min_screen
        else
            R.drawable.ic_max_screen

        ivFullscreen?.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, iconRes))
        setSettingsMargin(isFullscreen)
    }
}
