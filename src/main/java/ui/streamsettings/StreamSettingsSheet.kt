/*
 * Bottom sheet that lists a stream's quality labels and applies the one the user picks.
 * onCreateView inflates and stores the binding, onViewCreated builds the label list and adapter,
 * and onStart opens the sheet fully expanded. A row tap calls onQualityChosen, which asks the
 * stream to apply the override and, in its callback, refreshes the rows and saves the choice.
 * stream is a public field to set before the view is created; while it is null the list holds only
 * "Auto".
 */
package ui.streamsettings

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnetec.mediaplayer.stream.StreamPlayerDelegate
import databinding.StreamSettingsBinding
import streamsettings.StreamSettingsPrefs
import app.host.HostActivity

class StreamSettingsSheet : BottomSheetDialogFragment(), OnQualityChosenListener {

    var streamSettingsBinding: StreamSettingsBinding? = null
    var stream: StreamPlayerDelegate? = null
    var qualities: ArrayList<String>? = null
    /**
     * Assigned in onViewCreated; onQualityChosen relies on it, and clicks come only from rows of
     * this adapter.
     */
    lateinit var streamSettingsAdapter: StreamSettingsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = StreamSettingsBinding.inflate(inflater, container)
        streamSettingsBinding = binding
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        var activity = requireActivity()
        if(activity is HostActivity) {
            val host = activity
            // On dismiss the host's system UI is restored: landscape re-applies immersive sticky
            // fullscreen with hidden navigation, and portrait clears all flags with 0.
            val isLandscape: Boolean = host.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
            host.getWindow().getDecorView().setSystemUiVisibility(if (isLandscape) View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN else 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // The behavior belongs to the container that holds this view; expanding it with peekHeight
        // 0 shows the whole list, and the collapsed state shows nothing.
        val v = requireView().parent as View
        val behavior = BottomSheetBehavior.from(v)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clearing empties in place the previous list, which an adapter from an earlier view may
        // still hold, before a new list replaces it.
        qualities?.clear()
        // Highest quality first
        val labels = stream?.getQualityLabels()?.reversed()?.toMutableList() as ArrayList<String>?
        qualities = if(labels == null
            || labels.isEmpty())
            arrayListOf("Auto")
        else
            labels

        streamSettingsAdapter = StreamSettingsAdapter( qualities!!, this@StreamSettingsSheet )
        // Requires the binding set in onCreateView, which the fragment lifecycle calls first.
        val binding = streamSettingsBinding!!
        binding.list.adapter = streamSettingsAdapter
        binding.list.layoutManager = LinearLayoutManager( requireContext() )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onQualityChosen(q: String) {
        // Nothing happens while stream is null; otherwise the refresh and the save run only inside
        // the callback passed to applyQualityOverride.
        stream?.applyQualityOverride(q) {
            // The adapter reads the saved quality on every bind from the file and key written
            // below, so the check mark follows this save; apply() updates the in-memory
            // preferences at once and writes to disk in the background.
            streamSettingsAdapter.notifyDataSetChanged()
            // The callback must run while the sheet is still attached, because requireContext()
            // throws otherwise.
            val context = requireContext()
            val prefix = StreamSettingsPrefs.keyPrefix
            // This name must match the one built in StreamSettingsAdapter.onBindViewHolder.
            val PREFS_FILE = if (prefix == null) "stream-view-settings-preference" else prefix + "-stream-view-settings-preference"
            val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            prefs.edit().putString("pref_stream_view-quality",q).apply()
        }
    }



}
