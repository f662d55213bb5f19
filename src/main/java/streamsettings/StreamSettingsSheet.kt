/*
 * Shows the stream settings bottom sheet. onCreateView inflates the layout, and onViewCreated
 * reads the saved quality and speed from shared preferences to fill a two-row list. onStart opens
 * the sheet expanded. A tapped row comes back through onOptionSelected, which compares its label
 * with the first settings label and calls the matching OptionChangeListener method. On dismiss,
 * the activity's system UI flags are reset for the current orientation.
 */
package streamsettings

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvatix.elibrary.android.R
import databinding.StreamSettingsBinding

class StreamSettingsSheet : BottomSheetDialogFragment(), OptionSelectedListener
{
    // With no listener set, the safe calls drop a chosen option.
    var listener: OptionChangeListener? = null
    // Non-null from onCreateView onward; the !! reads in onCreateView and onViewCreated rely on
    // that order.
    private var binding: StreamSettingsBinding? = null
    // Assigned in onViewCreated; reading it before then throws
    // UninitializedPropertyAccessException.
    private lateinit var streamSettingsAdapter: StreamMenuAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        binding = StreamSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        (requireActivity() as? AppCompatActivity)?.run {
            // Orientation is read at dismiss time, so a rotation while the sheet was open selects
            // the flags for the new orientation.
            val orientation = resources.configuration.orientation
            val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
            window.decorView.systemUiVisibility = when
            {
                // Landscape restores sticky immersive fullscreen with the navigation bar hidden;
                // any other orientation clears all system UI flags.
                isLandscape -> View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                else        -> View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
    }

    override fun onOptionSelected(selection: String)
    {
        val submenu = resources.getStringArray(R.array.settings_label)
        // Any label other than the first leads to onSecondOptionSelected; the match uses the same
        // array the rows were labelled from in onViewCreated.
        if (selection == submenu[0])
            listener?.onFirstOptionSelected()
        else
            listener?.onSecondOptionSelected()
    }

    override fun onStart()
    {
        super.onStart()
        val parent = requireView().parent as View
        val sheetBehavior = BottomSheetBehavior.from(parent)
        // Starts expanded; with a peek height of 0, the collapsed state shows none of the sheet.
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        sheetBehavior.peekHeight = 0

        val orientation = resources.configuration.orientation
        val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE
        when
        {
            // Only landscape sets FLAG_LAYOUT_NO_LIMITS on the activity window, letting its layout
            // extend past the screen decorations.
            isLandscape -> (requireActivity() as? AppCompatActivity)?.let {
                it.window.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        val submenu = resources.getStringArray(R.array.settings_label)
        val submenuTh = resources.getStringArray(R.array.settings_label_th)
        val quality = requireContext().run {
            val prefsName = StreamSettingsPrefs.getPreferenceName()
            // A failed read prints its stack trace and yields null, and the elvis then falls back
            // to "Auto", as it does for a stored null.
            runCatching {
                getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .getString("pref_stream_view-quality", "Auto")
            }.onFailure { it.printStackTrace() }.getOrNull()
        } ?: "Auto"

        val speed = requireContext().run {
            val prefsName = StreamSettingsPrefs.getPreferenceName()
            runCatching {
                getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    .getString("pref_stream_view-speed", "Normal")
            }.onFailure { it.printStackTrace() }.getOrNull()
        } ?: "Normal"

        // Row order matters: the first row's label is submenu[0], the value onOptionSelected
        // treats as the first option; the submenuTh entry rides along as the pair's second part.
        val items = arrayOf(
            StreamMenu(R.drawable.ic_player_quality, submenu[0] to submenuTh[0], quality),
            StreamMenu(R.drawable.ic_player_speed, submenu[1] to submenuTh[1], speed)
        )
        // The sheet passes itself as the OptionSelectedListener, so row taps come back to
        // onOptionSelected.
        streamSettingsAdapter = StreamMenuAdapter(items.toCollection(ArrayList()), this)
        binding!!.run {
            list.adapter = streamSettingsAdapter
            list.layoutManager = LinearLayoutManager(requireContext())
        }
    }
}
