/*
 * Shows a two-button choice dialog for one license, configured from fragment arguments that
 * onCreate reads into public fields. onCreateView inflates a layout without a delete-file button
 * and builds the binding, or throws naming the first required child it cannot find. onViewCreated
 * fills the labels, fetches the activity-scoped statistics and home view models, picks the window
 * background and attaches a listener to each button. The binding exists only from onCreateView
 * until onDestroyView clears it.
 */
package app.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.content.LicenseType
import app.home.HomeViewModel
import app.home.HomeViewModelFactory
import app.statistics.StatisticsViewModel
import app.statistics.StatisticsViewModelFactory
import app.ui.binding.TwoButtonBinding
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R

class LicenseTwoChoiceDialog : DialogFragment() {
    @JvmField var licenseTitle = ""
    lateinit var dialogTitle: String
    lateinit var licenseId: String
    var licenseType: LicenseType? = null
    lateinit var choices: Array<String>
    lateinit var choiceViewModel: StatisticsViewModel
    lateinit var homeVm: HomeViewModel

    companion object {
        const val CHOICE_NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        licenseTitle = arguments?.getString("license-title") ?: ""
        dialogTitle = arguments?.getString("dialog-title", "default header") ?: "default header"
        // A missing key or a value not in LOOKUP leaves licenseType null, and LicenseFetchAction
        // treats that null as RENT.
        arguments?.getString("license-type")?.let { it ->
            LicenseType.LOOKUP[it]?.let { licenseType = it }
        }
        licenseId = arguments?.getString("license-id") ?: ""
        // Only indexes 0 and 1 are read, so two entries suffice and the third default placeholder
        // is never shown.
        choices = arguments?.getStringArray("dialog-choice")
            ?: arrayOf("choice1", "choice2", "choice3")
    }

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!.
     */
    private var binding: TwoButtonBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.popup_multiple_choice_no_down_load, container, false)
        // The first required child that is missing is reported by its resource name
        var missingId = R.id.btnReadingStat
        val buttonReadingStat = ViewBindings.findChildViewById<View>(view, R.id.btnReadingStat) as Button?
        if (buttonReadingStat != null) {
            missingId = R.id.btnReturnLicense
            val buttonReturnLicense = ViewBindings.findChildViewById<View>(view, R.id.btnReturnLicense) as Button?
            if (buttonReturnLicense != null) {
                // Throws ClassCastException before the header lookup if the layout root is not a
                // LinearLayout.
                val root = view as LinearLayout
                val txtHeader = ViewBindings.findChildViewById<View>(view, R.id.txtHeader) as TextView?
                if (txtHeader != null) {
                    binding = TwoButtonBinding(root, buttonReadingStat, buttonReturnLicense, txtHeader)
                    return root
                }
                // Reached only when both buttons exist but txtHeader does not.
                missingId = R.id.txtHeader
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // choices[0] labels buttonSecond and choices[1] labels buttonFirst, crosswise to the
            // array order.
            buttonSecond.text = choices[0]
            buttonFirst.text = choices[1]
            txtStatus.text = dialogTitle
        }
        val activity = requireActivity()
        val statisticsFactory = StatisticsViewModelFactory()
        // Shared with every fragment of the same activity that asks for this class; the factory
        // matters only when no instance exists yet.
        choiceViewModel =
            ViewModelProvider(activity, statisticsFactory).get(StatisticsViewModel::class.java)

        val homeFactory =
            HomeViewModelFactory(requireActivity().application, "")
        homeVm =
            ViewModelProvider(requireActivity(), homeFactory).get(HomeViewModel::class.java)

        // The night background is used when v4_2.g(this) returns true.
        val background = if (v4_2.g(this)) R.drawable.bg_rounded_dialog_night else R.drawable.bg_rounded_dialog
        dialog?.window?.setBackgroundDrawableResource(background)

        // Each listener gets 0 and this fragment, through which it can reach the fields set above.
        binding!!.buttonSecond.setOnClickListener(ActionClickListener(0, this))
        binding!!.buttonFirst.setOnClickListener(ToggleClickListener(0, this))

        // Sample licenses lose the button wired to ToggleClickListener, and GONE removes its
        // layout space too.
        if(licenseType == LicenseType.SAMPLE) binding!!.buttonFirst.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding!! throws NullPointerException until onCreateView runs again.
        binding = null
    }
}
