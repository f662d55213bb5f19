/*
 * Robolectric tests drive PodcastDetailsActivity for a signed-in member who has borrowed podcast
 * "A1", opened through the "podcast-resume-id" extra. Both tests wait through Playback.settle
 * until the episode adapter holds two episodes before touching any row. The first test taps an
 * episode's play button and captures the service intent that the tap starts. It then runs
 * PlaybackServiceImpl by hand with that intent, waits on PlaybackPrefs' live duration and
 * position, and opens the episode sheet. The second test opens the sheet, recreates the activity
 * and checks that the sheet comes back on the same episode.
 */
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
import org.robolectric.annotation.GraphicsMode
import androidx.recyclerview.widget.RecyclerView
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.R
import android.view.View

@RunWith(RobolectricTestRunner::class)
@Config(application = ElibraryApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PodcastDetailsActivityTest {

    @Test
    fun aBorrowedPodcastListsItsEpisodesAndOnePlaysUntilThePositionAdvances() {
        Playback.signIn()
        Playback.borrow("A1")
        val intent = Intent(Playback.app, PodcastDetailsActivity::class.java).putExtra("podcast-resume-id", "A1")
        val activity = Robolectric.buildActivity(PodcastDetailsActivity::class.java, intent).setup().get()

        // The adapter fills asynchronously, so reading it before this wait could see too few
        // episodes; a missing adapter counts as zero.
        Playback.settle { (activity.episodeAdapter?.episodes?.size ?: 0) >= 2 }
        val episodes = activity.episodeAdapter!!.episodes
        // Any "Sample" entry is filtered out first, so the remaining ids must be exactly A1-1 then
        // A1-2, in that order.
        assertEquals(listOf("A1-1", "A1-2"), episodes.map { it.episodeId }.filter { it != "Sample" })

        // The member taps the first episode's play button.
        val row = activity.findViewById<RecyclerView>(R.id.recyclerEpisode).findViewHolderForAdapterPosition(episodes.indexOfFirst { it.episodeId == "A1-1" })!!.itemView
        row.findViewById<View>(R.id.imgPlayCircle).performClick()
        var started: Intent? = null
        // Robolectric records started services instead of running them, and nextStartedService
        // takes the next recorded one; the wait ends once the play tap has produced an intent.
        Playback.settle { started = shadowOf(Playback.app).nextStartedService; started != null }
        assertNotNull("the episode's stream link starts the playback service", started)
        assertEquals(PlaybackServiceImpl::class.java.name, started!!.component!!.className)
        val source = started!!.getStringExtra("playback-source-uri")
        // The playback source must be a loopback address, so the episode is streamed from a local
        // server.
        assertTrue(source!!.startsWith("http://127.0.0.1:"))

        // The recorded intent is fed to a manually built service, because Robolectric does not
        // launch it; startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(PlaybackServiceImpl::class.java, started).create().startCommand(0, 1)
        // A positive duration means the player has loaded the media; a null value counts as zero.
        Playback.settle { (PlaybackPrefs.durationLive.value ?: 0L) > 0L }
        assertTrue("the player reached READY", (PlaybackPrefs.durationLive.value ?: 0L) > 0L)
        Playback.settle { (PlaybackPrefs.positionLive.value ?: 0L) > 0L }
        assertTrue("the position advanced under the test's clock", (PlaybackPrefs.positionLive.value ?: 0L) > 0L)
        // Playing the episode must also record A1-1 as the active episode in the preferences.
        assertEquals("A1-1", PlaybackPrefs.getActiveEpisodeId(activity))
        Flows.screenshot(activity, "podcast-playing")
        // A tap on the row opens the episode's sheet.
        row.performClick()
        // This is a lambda rather than a value, so every call looks the fragment up again instead
        // of keeping a stale instance.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("podcastBottomSheet") as PodcastDetailsSheet? }
        Playback.settle { sheet()?.view != null }
        Flows.screenshot(sheet()!!.requireDialog().window!!.decorView, "podcast-episode-sheet")
        assertEquals("Episode 1", sheet()!!.requireView().findViewById<android.widget.TextView>(R.id.txtEpTitle).text.toString())
    }

    /** The episode sheet stays open, on the same episode, when the screen turns. */
    @Test
    fun theEpisodeSheetOutlivesATurnedScreen() {
        Playback.signIn()
        Playback.borrow("A1")
        val intent = Intent(Playback.app, PodcastDetailsActivity::class.java).putExtra("podcast-resume-id", "A1")
        val screen = Robolectric.buildActivity(PodcastDetailsActivity::class.java, intent).setup()
        Playback.settle { (screen.get().episodeAdapter?.episodes?.size ?: 0) >= 2 }
        val list = screen.get().findViewById<RecyclerView>(R.id.recyclerEpisode)
        list.findViewHolderForAdapterPosition(screen.get().episodeAdapter!!.episodes.indexOfFirst { it.episodeId == "A1-1" })!!.itemView.performClick()
        val sheet = { screen.get().supportFragmentManager.findFragmentByTag("podcastBottomSheet") as PodcastDetailsSheet? }
        Playback.settle { sheet()?.view != null }
        // recreate() replaces the activity, and the fragment manager restores the sheet into the
        // new one; the lambda reaches it through screen.get().
        screen.recreate()
        Playback.settle { sheet()?.view != null }
        // The restored sheet must still show the first episode's title.
        assertEquals("Episode 1", sheet()!!.requireView().findViewById<android.widget.TextView>(R.id.txtEpTitle).text.toString())
    }
}
