/*
 * A full-screen bottom sheet that lists reading-goal presets and marks the chosen one.
 * onCreateDialog attaches BottomSheetShowListener, which later stores the sheet behavior here.
 * onCreateView inflates the layout and builds the binding. onViewCreated then reads the preset
 * list from the arguments, wires the adapter and click listeners, and colors the texts. Taps on
 * rows come back through onPresetSelected, which keeps selectedGoal and the adapter's readingGoal
 * in step.
 */
package app.statistics

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.response.ReadingGoalPresetResponse
import app.clientlist.BottomSheetClickListener
import app.clientlist.MultiClickListener
import app.ui.binding.RecyclerTextBinding
import app.media.getParcelableArrayListCompat
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvatix.elibrary.android.R

class ReadingGoalDialog : BottomSheetDialogFragment(), ReadingPresetAdapter.OnPresetSelectedListener {
    lateinit var viewModel: StatisticsViewModel
    lateinit var popupAdapter: ReadingPresetAdapter
    /**
     * Null until the dialog is shown and BottomSheetShowListener assigns it.
     */
    var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Holds the last preset value tapped, starting at 0.
     */
    var selectedGoal: Int = 0
    /**
     * Set only in onCreateView; onViewCreated reads it with !!, so it must run after a successful
     * onCreateView.
     */
    private var binding: RecyclerTextBinding? = null

    /**
     * Stays empty when the arguments carry no "reading-goal-preset" list, and the sheet then shows
     * no rows.
     */
    var presetList: List<ReadingGoalPresetResponse.ReadingGoalPreset> = emptyList()

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(this@ReadingGoalDialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_popup_reading_goal, container, false)
        // Each required child view is looked up; the first missing one is reported.
        var missingId = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.txtBack
            val txtBack = ViewBindings.findChildViewById<View>(view, R.id.txtBack) as TextView?
            if (txtBack != null) {
                missingId = R.id.txtSave
                val txtSave = ViewBindings.findChildViewById<View>(view, R.id.txtSave) as TextView?
                if (txtSave != null) {
                    missingId = R.id.txtTitle
                    val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as TextView?
                    if (txtTitle != null) {
                        binding = RecyclerTextBinding(view as LinearLayout, recyclerView, txtBack, txtSave, txtTitle)
                        return binding?.root
                    }
                }
            }
        }
        // missingId holds the ID of the last lookup tried, for example R.id.txtSave when recycler
        // and txtBack were found but txtSave was not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The adapter's readingGoal must change too, because each row decides its check mark by
     * comparing its value with it. Every row is rebound so the previously checked row hides its
     * mark. Example: with preset values 15, 30 and 60, tapping 30 leaves only the 30 row checked.
     */
    override fun onPresetSelected(value: Int) {
        selectedGoal = value
        popupAdapter.readingGoal = value
        popupAdapter.notifyItemRangeChanged(0, popupAdapter.presets.size)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is taken only if present, so a missing argument keeps presetList as it was.
        arguments?.let { args ->
            args.getParcelableArrayListCompat(
                "reading-goal-preset", ReadingGoalPresetResponse.ReadingGoalPreset::class.java
            )?.let {
           presetList = it
            }
        }

        // The ViewModel is scoped to the activity, so other fragments of the same activity get the
        // same instance.
        viewModel = ViewModelProvider(
            requireActivity(), StatisticsViewModelFactory()
        )[StatisticsViewModel::class.java]
        // The adapter keeps the list it receives here, so a later reassignment of presetList does
        // not reach it.
        popupAdapter = ReadingPresetAdapter(presetList, this)
        binding!!.recycler.adapter = popupAdapter
        binding!!.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding!!.footer.setOnClickListener(MultiClickListener(1, this))
        binding!!.subtitle.setOnClickListener(BottomSheetClickListener(this, 1))
        // When v4_2.g(this) is true, all three texts turn white; otherwise each takes its own
        // color resource. In both branches, a failure is printed and ignored, so the sheet still
        // opens.
        if (v4_2.g(this)) {
            try {
                binding!!.let {
                    it.title.setTextColor(Color.WHITE)
                    it.subtitle.setTextColor(Color.WHITE)
                    it.footer.setTextColor(Color.WHITE)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            try {
                binding!!.let {
                    it.title.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
                    it.subtitle.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.colorGrey4, null))
                    it.footer.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.colorGrey2, null))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

        }
    }

}
