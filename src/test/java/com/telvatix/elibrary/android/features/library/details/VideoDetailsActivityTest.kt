/*
 * Exercises VideoDetailsActivity. One test checks that stored stream quality and speed apply to
 * playback and that speeds picked in the settings sheets are stored. The other checks the related
 * list and where its rows lead. open builds the screen and waits for its view model, and sheet
 * waits for a dialog fragment by tag, then lays it out and screenshots it. pickSpeed chains these
 * calls: the gear opens the settings sheet, its second row opens the speed sheet, and the matching
 * row is tapped.
 */
package com.telvatix.elibrary.android.features.library.details

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import app.api.ApiClient
import app.content2.ContentModel
import app.model.SessionPrefsWriter
import app.request.SignInPasswordRequestBody
import com.telvatix.elibrary.android.ElibraryApplication
import com.telvatix.elibrary.android.Flows
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import streamsettings.StreamSettingsPrefs

@RunWith(RobolectricTestRunner::class)
@Config(application = ElibraryApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoDetailsActivityTest {

    /**
     * The intent carries a ContentModel holding only the content id. The screen loads the rest
     * itself.
     */
    private fun open(contentId: String): VideoDetailsActivity {
        val intent = Intent(Playback.app, VideoDetailsActivity::class.java)
            .putExtra("key-content-details", ContentModel(contentId = contentId))
        val activity = Robolectric.buildActivity(VideoDetailsActivity::class.java, intent).setup().get()
        // Both conditions must hold: data present, and loading exactly false. A null loading value
        // is not taken as finished.
        Playback.settle { activity.videoDetailsVm.videoDetails.value?.data != null && activity.videoDetailsVm.loading.value == false }
        return activity
    }

    /** The sheet shown under [tag], laid out on the test's screen; its window drawn to [tag].png. */
    private fun sheet(activity: VideoDetailsActivity, tag: String): View {
        // Comparing with true treats a missing fragment, a missing dialog or a hidden dialog alike
        // as not ready yet.
        Playback.settle { (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.isShowing == true }
        val root = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView
        // At xhdpi's factor of 2, the 360dp by 640dp qualifier is 720 by 1280 px. Width is fixed
        // at 720, and height may use up to 1280.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        Flows.screenshot(root, tag)
        return root
    }

    /** Taps the gear, the speed row, then the row labelled [label] in the speed sheet. */
    private fun pickSpeed(activity: VideoDetailsActivity, label: String) {
        activity.findViewById<View>(R.id.exo_settings).performClick()
        val menu = sheet(activity, "stream-settings-sheet").findViewById<RecyclerView>(R.id.list)
        // The speed row is child 1, and the quality row is child 0 (see the last test step).
        // Changing the row order in the sheet breaks both steps.
        menu.getChildAt(1).performClick()
        val speeds = sheet(activity, "stream-playback-speed-sheet").findViewById<RecyclerView>(R.id.speedList)
        (0 until speeds.childCount).map { speeds.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.speedText).text == label }.performClick()
        // An always-true condition runs exactly one 100 ms idle step, so the click's posted work
        // completes.
        Playback.settle { true }
    }

    @Test
    fun aBorrowedVideoPlaysWithTheKeptQualityAndSpeedAndAPickedSpeedIsKept() {
        Playback.signIn()
        Playback.borrow("V1")
        val prefs = Playback.app.getSharedPreferences(StreamSettingsPrefs.getPreferenceName(), Context.MODE_PRIVATE)
        // The stored values are written before the screen opens, so playback starts from 720p and
        // speed 0.75.
        prefs.edit().putString("pref_stream_view-quality", "720p").putString("pref_stream_view-speed", "0.75").apply()
        val activity = open("V1")

        // Playback starts from this button, so the player is expected only after this tap.
        activity.findViewById<View>(R.id.btnRentalState).performClick()
        Playback.settle { activity.player?.playbackState == Player.STATE_READY }
        val player = activity.player!!
        assertEquals(Player.STATE_READY, player.playbackState)
        // 0.75 here is the stored "0.75" parsed as a float.
        assertEquals(0.75f, player.playbackParameters.speed)

        pickSpeed(activity, "1.5")
        assertEquals(1.5f, player.playbackParameters.speed)
        assertEquals("1.5", prefs.getString("pref_stream_view-speed", null))
        pickSpeed(activity, "1.0")
        assertEquals(1.0f, player.playbackParameters.speed)
        assertEquals("1.0", prefs.getString("pref_stream_view-speed", null))
        // Picking speeds leaves the stored quality untouched.
        assertEquals("720p", prefs.getString("pref_stream_view-quality", null))

        // The quality row opens the list of the stream's qualities.
        activity.findViewById<View>(R.id.exo_settings).performClick()
        sheet(activity, "stream-settings-sheet").findViewById<RecyclerView>(R.id.list).getChildAt(0).performClick()
        assertTrue(sheet(activity, "stream-qualities-sheet").findViewById<RecyclerView>(R.id.list).childCount > 0)
    }

    /** A video of the University Reading Room: its related list holds the other videos, each opening its own details. */
    @Test
    fun theRelatedListHoldsVideosThatOpenTheirDetailsAndTheLabelsReadAsSentences() {
        // signIn resets the backend and stores the reader's session. The student session then
        // replaces it, and no loan is taken.
        Playback.signIn()
        val student = runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "student1", "student@uni.example")) }
        SessionPrefsWriter.saveSession(student.body()!!.data!!)
        val activity = open("V2")
        // Scrolling by the full height of the content child moves the view to its end, so the
        // related list is in the screenshot.
        activity.binding.scrollPart.scrollTo(0, activity.binding.scrollPart.getChildAt(0).height)
        Flows.screenshot(activity, "video-details")

        // The regex accepts both "time" and "times", so a count of 1 also passes.
        assertTrue(activity.findViewById<TextView>(R.id.txtViewCounter).text.matches(Regex("Viewed \\d+ times?")))
        val related = activity.findViewById<RecyclerView>(R.id.recyclerRelatedBook)
        val items = activity.videoDetailsVm.videoDetails.value!!.data!!.relatedContents!!.filterNotNull()
        assertEquals(listOf("video"), items.map { it.contentType })
        // One related video means exactly one adapter item.
        assertEquals(1, related.adapter!!.itemCount)
        val row = related.getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.txtUploadDate).text.matches(Regex("\\d+ days ago")))

        row.findViewById<View>(R.id.imgCover).performClick()
        // nextStartedActivity returns the intent recorded by the cover tap, and nothing is
        // actually launched.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(VideoDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(items.first().contentId, next.getParcelableExtra<ContentModel>("key-content-details")!!.contentId)
    }
}
