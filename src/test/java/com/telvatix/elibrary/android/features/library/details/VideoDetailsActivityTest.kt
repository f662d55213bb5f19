package com.telvatix.elibrary.android.features.library.details

import android.content.Context
import android.content.Intent
import com.google.android.exoplayer2.Player
import app.content2.ContentModel
import app.streamsettings.StreamSettingsDialog
import com.telvatix.elibrary.android.ElibraryApplication
import com.telvatix.elibrary.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import streamsettings.StreamSettingsPrefs

@RunWith(RobolectricTestRunner::class)
@Config(application = ElibraryApplication::class)
class VideoDetailsActivityTest {

    @Test
    fun aBorrowedVideoPlaysWithTheKeptQualityAndSpeedAndANewSpeedIsKept() {
        Playback.signIn()
        Playback.borrow("V1")
        val prefs = Playback.app.getSharedPreferences(StreamSettingsPrefs.getPreferenceName(), Context.MODE_PRIVATE)
        prefs.edit().putString("pref_stream_view-quality", "720p").putString("pref_stream_view-speed", "1.5x").apply()
        val intent = Intent(Playback.app, VideoDetailsActivity::class.java)
            .putExtra("key-content-details", ContentModel(contentId = "V1"))
        val activity = Robolectric.buildActivity(VideoDetailsActivity::class.java, intent).setup().get()
        Playback.settle { activity.videoDetailsVm.videoDetails.value?.data?.playlist != null }

        activity.findViewById<android.view.View>(R.id.btnRentalState).performClick()
        Playback.settle { activity.player?.playbackState == Player.STATE_READY }
        val player = activity.player!!
        assertEquals(Player.STATE_READY, player.playbackState)
        assertEquals(1.5f, player.playbackParameters.speed)

        player.onSecondOptionSelected()
        Playback.settle { activity.supportFragmentManager.findFragmentByTag("stream-playback-speed-sheet") != null }
        val speedSheet = activity.supportFragmentManager.findFragmentByTag("stream-playback-speed-sheet") as StreamSettingsDialog
        speedSheet.onSpeedSelected(2f)
        assertEquals(2f, player.playbackParameters.speed)
        assertEquals("2x", prefs.getString("pref_stream_view-speed", null))
        assertEquals("720p", prefs.getString("pref_stream_view-quality", null))
    }
}
