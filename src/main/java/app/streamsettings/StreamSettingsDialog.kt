/*
 * Bottom sheet that lists playback speeds, applies the tapped one to the attached player and
 * stores its label so the list can mark it. onViewCreated builds the adapter with this dialog as
 * its listener. A tap calls onSpeedSelected, which sets the player's playback parameters, then
 * refreshes the list and saves the choice. onStart opens the sheet fully, and onDismiss resets the
 * host's system UI flags by orientation.
 */
package app.streamsettings

import android.annotation.SuppressLint
import android.content.Context.MODE_PRIVATE
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvatix.elibrary.android.R
import com.melnetec.mediaplayer.stream.StreamPlayerDelegate
import databinding.StreamSettingsDialogBinding
import androidx.appcompat.app.AppCompatActivity
import streamsettings.StreamSettingsPrefs

class StreamSettingsDialog : BottomSheetDialogFragment(), SpeedListener {
    /**
     * Stays null until assigned from outside; while null, onSpeedSelected does nothing.
     */
    var player: StreamPlayerDelegate? = null

    private var dialogBinding: StreamSettingsDialogBinding? = null
    private lateinit var streamSettingsAdapter: StreamSettingsAdapter

    /**
     * Loaded on first use, after the fragment is attached, since resources needs a context; the
     * adapter and the index lookup share this list.
     */
    private val speedOptions: List<String> by lazy {
        resources.getStringArray(R.array.streaming_speed).toList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onSpeedSelected(speed: Float) {
            this.player?.let {
                val apply = {
                    streamSettingsAdapter.notifyDataSetChanged()
                    val index = when (speed) {
                        0.25f -> 0
                        0.5f -> 1
                        0.75f -> 2
                        1.25f -> 4
                        1.5f -> 5
                        1.75f -> 6
                        2f -> 7
                        else -> 3
                    }

                    try {
                        val selectedSpeed = speedOptions[index]
                        val prefs = requireContext().getSharedPreferences(
                            if (StreamSettingsPrefs.keyPrefix == null)
                                "stream-view-settings-preference"
                            else
                                "${StreamSettingsPrefs.keyPrefix}-stream-view-settings-preference",
                            MODE_PRIVATE
                        )
                        prefs.edit().putString("pref_stream_view-speed", selectedSpeed).apply()
                    } catch (e: Throwable) {
                        e.printStackTrace()

                        // If the lookup or the write fails, e.g. the array is shorter than the
                        // index, the label at position 3 is stored instead.
                        val selectedSpeed = speedOptions[3]
                        val prefs = requireContext().getSharedPreferences(
                            if (StreamSettingsPrefs.keyPrefix == null)
                                "stream-view-settings-preference"
                            else
                                "${StreamSettingsPrefs.keyPrefix}-stream-view-settings-preference",
                            MODE_PRIVATE
                        )
                        prefs.edit().putString("pref_stream_view-speed", selectedSpeed).apply()
                    }

                }

                // The player changes first; apply runs only if setPlaybackParameters did not
                // throw, so the stored label never gets ahead of the player.
                try {
                    // Pitch stays 1.0, so only the speed changes.
                    val playbackSpeed = PlaybackParameters(speed, 1.0f)
                    it.player.setPlaybackParameters(playbackSpeed)
                    apply()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialogBinding = StreamSettingsDialogBinding.inflate(inflater, container)
        // dialogBinding is set here and read with !! in onViewCreated.
        return dialogBinding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Only hosts of type AppCompatActivity are adjusted.
        requireActivity().let { activity ->
            if(activity is AppCompatActivity) {
                val newConfig = activity.resources.configuration
                    // Landscape returns to sticky immersive fullscreen with hidden navigation; any
                    // other orientation clears all flags, so the bars show again.
                    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        activity.window.decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        )
                    } else {
                        activity.window.decorView.systemUiVisibility = 0
                    }
            }
        }


    }

    override fun onStart() {
        super.onStart()

        // The sheet container that BottomSheetBehavior is attached to is the parent of this
        // fragment's root view.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height of 0 with STATE_EXPANDED opens the sheet at full height, with no partly
        // open stop.
        behavior.peekHeight = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val options = speedOptions
        // Must run before any tap reaches onSpeedSelected, which uses this lateinit adapter.
        streamSettingsAdapter = StreamSettingsAdapter(options, this)
        dialogBinding!!.speedList.apply {
            adapter = streamSettingsAdapter
                layoutManager = LinearLayoutManager(
                this@StreamSettingsDialog.requireContext(),
                RecyclerView.VERTICAL,
                false
            )
        }
    }
}
