/*
 * Shows a three-button choice dialog for one license, configured from fragment arguments that
 * onCreate reads into public fields with defaults. onCreateView inflates the layout and builds the
 * view binding, or throws naming the first required child it cannot find. onViewCreated then fills
 * the labels, fetches the activity-scoped statistics and home view models, picks the window
 * background and attaches one click listener per button. LicenseFetchAction reads homeVm,
 * licenseId and licenseType from this fragment, so it works only after onViewCreated has set
 * homeVm.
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
import app.ui.binding.ThreeButtonBinding
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R

class LicenseThreeChoiceDialog : DialogFragment() {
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
        // getString with a default covers a missing key, and the elvis covers a fragment that has
        // no arguments bundle at all.
        dialogTitle = arguments?.getString("dialog-title", "default header") ?: "default header"
        // A missing key and a string with no entry in LOOKUP both fall back to RENT, so
        // licenseType is never null after onCreate here.
        licenseType = arguments?.getString("license-type")?.let { LicenseType.LOOKUP[it] } ?: LicenseType.RENT
        licenseId = arguments?.getString("license-id") ?: ""
        // A supplied array must hold at least three strings, since onViewCreated reads indexes 0
        // to 2.
        choices = arguments?.getStringArray("dialog-choice")
            ?: arrayOf("choice1", "choice2", "choice3")
    }

    /**
     * Non-null only between onCreateView and onDestroyView, and the !! uses in onViewCreated rely
     * on that.
     */
    private var binding: ThreeButtonBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.popup_multiple_choice, container, false)
        // The first required child that is missing is reported by its resource name
        var missingId = R.id.btnDeleteFile
        val buttonDeleteFile = ViewBindings.findChildViewById<View>(view, R.id.btnDeleteFile) as Button?
        if (buttonDeleteFile != null) {
            // Each successful lookup moves missingId to the next child checked, so if only
            // btnReadingStat is absent the exception names btnReadingStat.
            missingId = R.id.btnReadingStat
            val buttonReadingStat = ViewBindings.findChildViewById<View>(view, R.id.btnReadingStat) as Button?
            if (buttonReadingStat != null) {
                missingId = R.id.btnReturnLicense
                val buttonReturnLicense = ViewBindings.findChildViewById<View>(view, R.id.btnReturnLicense) as Button?
                if (buttonReturnLicense != null) {
                    // This cast runs before the header lookup and throws ClassCastException if the
                    // layout root is not a LinearLayout.
                    val root = view as LinearLayout
                    val txtHeader = ViewBindings.findChildViewById<View>(view, R.id.txtHeader) as TextView?
                    if (txtHeader != null) {
                        binding = ThreeButtonBinding(
                            root,
                            buttonDeleteFile,
                            buttonReadingStat,
                            buttonReturnLicense,
                            txtHeader
                        )
                        return root
                    }
                    // Reached only when all three buttons exist but txtHeader does not.
                    missingId = R.id.txtHeader
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            // Labels map crosswise: choices[0] labels buttonThird, choices[1] buttonFirst and
            // choices[2] buttonSecond.
            buttonThird.text = choices[0]
            buttonFirst.text = choices[1]
            buttonSecond.text = choices[2]
            txtStatus.text = dialogTitle
        }
        // Scoped to the activity, so every fragment of that activity asking for this class gets
        // the same instance, and the factory is used only when none exists yet.
        choiceViewModel =
            ViewModelProvider(requireActivity(), StatisticsViewModelFactory())
                .get(
                    StatisticsViewModel::class.java
                )
        homeVm =
            ViewModelProvider(requireActivity(), HomeViewModelFactory(requireActivity().application, "")).get(
                HomeViewModel::class.java)

        // The night background is used when v4_2.g(this) returns true, otherwise the regular
        // rounded one.
        val background = if (v4_2.g(this)) R.drawable.bg_rounded_dialog_night else R.drawable.bg_rounded_dialog
        // The safe calls skip the background when no dialog exists.
        dialog?.window?.setBackgroundDrawableResource(background)

        binding!!.buttonThird.setOnClickListener(ExpandClickListener(0, this))
        binding!!.buttonFirst.setOnClickListener(NavigateClickListener(0, this))
        binding!!.buttonSecond.setOnClickListener(StatsClickListener(0, this))

        // For sample licenses the button wired to StatsClickListener is hidden, and GONE also
        // frees its layout space.
        if(licenseType == LicenseType.SAMPLE) binding!!.buttonSecond.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references, after which any binding!! access throws
        // NullPointerException.
        binding = null
    }
}
