/*
 * Checks the audiobook playback service under Robolectric. A signed-in member borrows a title, and
 * an intent built from that loan starts the service with the episode, licence, content and
 * playback-URI extras. The test waits until the service has posted a foreground notification, then
 * checks that the active content and episode ids were stored in PlaybackPrefs. It follows the
 * notification's content intent back to the podcast details screen and destroys the service to see
 * the active content cleared.
 */
package com.telvatix.elibrary.android.features.library.details.audiobook

import android.content.Intent
import android.os.Bundle
import app.content2.Episode
import app.notify.PlaybackPrefs
import com.telvatix.elibrary.android.ElibraryApplication
import com.telvatix.elibrary.android.features.library.details.Playback
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity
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
class PlaybackServiceTest {

    @Test
    fun theServiceShowsItsNotificationInTheForegroundReopensTheDetailsAndStops() {
        // Sign-in comes before borrow. The loan then supplies both the playlist that becomes the
        // episode's url and the licence id put into the extras.
        Playback.signIn()
        val loan = Playback.borrow("A1")
        val episode = Episode(episodeId = "A1-1", title = "Episode 1", contentId = "A1", url = loan.playlist)
        val intent = Intent(Playback.app, PlaybackServiceImpl::class.java).putExtras(Bundle().apply {
            putParcelable("active-content-data", episode)
            putString("license-id", loan.licenseId)
            putString("content-id", "A1")
            putString("playback-source-uri", episode.playbackUri)
        })
        // startCommand(0, 1) passes flags 0 and start id 1, so the service handles the intent as
        // its first start.
        val controller = Robolectric.buildService(PlaybackServiceImpl::class.java, intent).create().startCommand(0, 1)
        val service = controller.get()

        // The notification and the stored ids may come after startCommand returns, so the test
        // settles on the notification before reading the prefs.
        Playback.settle { shadowOf(service).lastForegroundNotification != null }
        assertEquals("A1", PlaybackPrefs.getActiveContentId(service))
        assertEquals("A1-1", PlaybackPrefs.getActiveEpisodeId(service))

        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull("the service runs in the foreground", notification)
        // The saved intent inside the notification's PendingIntent shows where a tap on the
        // notification leads.
        val reopen = shadowOf(notification!!.contentIntent).savedIntent
        assertEquals(PodcastDetailsActivity::class.java.name, reopen.component!!.className)
        assertEquals("A1", reopen.getStringExtra("podcast-resume-id"))

        controller.destroy()
        // Destroying the service clears the stored active content id.
        assertEquals("", PlaybackPrefs.getActiveContentId(service))
    }
}
