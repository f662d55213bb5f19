package com.telvatix.elibrary.android.features.library.details

import android.content.Intent
import app.notify.PlaybackPrefs
import com.telvatix.elibrary.android.ElibraryApplication
import com.telvatix.elibrary.android.features.library.details.audiobook.PlaybackServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ElibraryApplication::class)
class PodcastDetailsActivityTest {

    @Test
    fun aBorrowedPodcastListsItsEpisodesAndOnePlaysUntilThePositionAdvances() {
        Playback.signIn()
        Playback.borrow("A1")
        val intent = Intent(Playback.app, PodcastDetailsActivity::class.java).putExtra("podcast-resume-id", "A1")
        val activity = Robolectric.buildActivity(PodcastDetailsActivity::class.java, intent).setup().get()

        Playback.settle { (activity.episodeAdapter?.episodes?.size ?: 0) >= 2 }
        val episodes = activity.episodeAdapter!!.episodes
        assertEquals(listOf("A1-1", "A1-2"), episodes.map { it.episodeId }.filter { it != "Sample" })

        activity.onPlayClick(episodes.first { it.episodeId == "A1-1" })
        var started: Intent? = null
        Playback.settle { started = shadowOf(Playback.app).nextStartedService; started != null }
        assertNotNull("the episode's stream link starts the playback service", started)
        assertEquals(PlaybackServiceImpl::class.java.name, started!!.component!!.className)
        val source = started!!.getStringExtra("playback-source-uri")
        assertTrue(source!!.startsWith("http://127.0.0.1:"))

        Robolectric.buildService(PlaybackServiceImpl::class.java, started).create().startCommand(0, 1)
        Playback.settle { (PlaybackPrefs.durationLive.value ?: 0L) > 0L }
        assertTrue("the player reached READY", (PlaybackPrefs.durationLive.value ?: 0L) > 0L)
        Playback.settle { (PlaybackPrefs.positionLive.value ?: 0L) > 0L }
        assertTrue("the position advanced under the test's clock", (PlaybackPrefs.positionLive.value ?: 0L) > 0L)
        assertEquals("A1-1", PlaybackPrefs.getActiveEpisodeId(activity))
    }
}
