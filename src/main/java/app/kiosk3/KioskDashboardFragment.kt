/*
 * Hosts the kiosk dashboard as a row of radio tabs above a child fragment container. onCreateView
 * builds the binding, and onViewCreated reads the page data from the arguments and colours the
 * tabs from session colour preferences. It then registers the tab listener and shows the first
 * child fragment through showFragment. showFragment swaps the container's content and records the
 * current child in currentFragment. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.kiosk3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.telvatix.elibrary.android.R
import app.binding.KioskDashboardBinding
import app.events.ListCallbacks
import app.util.MessageUtils
import app.library.model.ClientPageData
import app.library.model.DashboardPageData
import app.session.SessionPrefs
import app.media.BundleCompat as BundleUtils
import app.media.StringUtils

class KioskDashboardFragment : Fragment() {
    /**
     * Non-null only from onCreateView to onDestroyView; the binding!! uses in onViewCreated rely
     * on that.
     */
    var binding: KioskDashboardBinding? = null
    /**
     * Filled from the "kiosk-dashboard-page-data" argument and forwarded to the first child
     * fragment.
     */
    @JvmField var dashboardPageData: DashboardPageData? = null
    /**
     * Filled from the "kiosk-client-page-data" argument when present; it is not forwarded to the
     * initial child here.
     */
    @JvmField var clientPageData: ClientPageData? = null
    /**
     * Updated by showFragment before the transaction commits, so it names the requested child even
     * while the swap is still pending.
     */
    @JvmField var currentFragment: Fragment? = null
    var listener: ListCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host lacking ListCallbacks fails at attach with a message built by MessageUtils.
        if (context is ListCallbacks) {
            listener = context
        } else {
            throw RuntimeException(
                MessageUtils.missingInterfaceMessage(
                    context,
                    " must implement ",
                    ListCallbacks::class.java
                )
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_kiosk_dashboard, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun findRequired(id: Int): View = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // The fragment container is only checked for presence
        findRequired(R.id.fragmentContainer)
        // Each lookup throws with the resource name if the layout lacks it; the casts assume the
        // layout's view types.
        val radioGroupTab = findRequired(R.id.radioGroupTab) as RadioGroup
        val radioTabClient = findRequired(R.id.radioTabClient) as RadioButton
        val radioTabFree = findRequired(R.id.radioTabFree) as RadioButton
        val radioTabLibrary = findRequired(R.id.radioTabHibrary) as RadioButton
        val radioTabPrivate = findRequired(R.id.radioTabPrivate) as RadioButton

        // The root must be a LinearLayout, or this cast throws.
        binding = KioskDashboardBinding(
            view as LinearLayout,
            radioGroupTab,
            radioTabClient,
            radioTabFree,
            radioTabLibrary,
            radioTabPrivate
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Uses the child fragment manager, so the swap lives in this fragment's own container. commit
     * is asynchronous, so the new child is not attached when this returns.
     */
    fun showFragment(fragment: Fragment) {
        currentFragment = fragment
        val fm = childFragmentManager
        val last = fm.beginTransaction()
        last.replace(R.id.fragmentContainer, fragment)
        last.commit()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //handle possible parcels
        arguments?.let {
            val dashboardPageData =
                BundleUtils.getParcelableCompat(
                    it,
                    "kiosk-dashboard-page-data",
                    DashboardPageData::class.java
                )
            if (dashboardPageData != null) {
                this.dashboardPageData = dashboardPageData
            }
        }

        // Each parcel replaces its field only when it is present, so a missing key keeps any value
        // the field already had.
        arguments?.let {
            val dashboardPageData =
                BundleUtils.getParcelableCompat(
                    it,
                    "kiosk-dashboard-page-data",
                    DashboardPageData::class.java
                )
            if (dashboardPageData != null) {
                this.dashboardPageData = dashboardPageData
            }

            val clientPageData =
                BundleUtils.getParcelableCompat(
                    it,
                    "kiosk-client-page-data",
                    ClientPageData::class.java
                )
            if (clientPageData != null) {
                this.clientPageData = clientPageData
            }
        }

        // A checked tab gets black text; unchecked tabs use the surface colour preference, or grey
        // when it does not parse.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ), intArrayOf(
                Color.BLACK,
                StringUtils.parseColor(SessionPrefs.getPref("pref_color_surface")) ?: Color.GRAY
            )
        )

        binding!!.radioTabClient.setTextColor(colorStateList)
        binding!!.radioTabPrivate.setTextColor(colorStateList)
        binding!!.radioTabFree.setTextColor(colorStateList)
        binding!!.radioTabLibrary.setTextColor(colorStateList)

        // Background tints are the reverse of the text colours: the surface colour when checked
        // and black when unchecked, so tab text stays readable in both states.
        val tabBackgroundList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ), intArrayOf(
                StringUtils.parseColor(SessionPrefs.getPref("pref_color_surface")) ?: Color.GRAY,
                Color.BLACK
            )
        )

        binding!!.radioTabClient.backgroundTintList = tabBackgroundList
        binding!!.radioTabPrivate.backgroundTintList = tabBackgroundList
        binding!!.radioTabFree.backgroundTintList = tabBackgroundList
        binding!!.radioTabLibrary.backgroundTintList = tabBackgroundList

        // The root background changes only when the background preference parses; otherwise the
        // layout's own background stays.
        StringUtils.parseColor(SessionPrefs.getPref("pref_color_background"))?.let {
            binding!!.root.setBackgroundColor(it)
        }

        // A plain substring test, so any package name containing "cu" gets the alternative label.
        if (requireContext().packageName.contains("cu")) {
            binding!!.radioTabLibrary.text = getString(R.string.dashboard_cu)
        } else {
            binding!!.radioTabLibrary.text = getString(R.string.dashboard_hibrary)
        }
        // Registered before the initial child is shown; the child shown below is chosen directly,
        // not through this listener.
        binding!!.radioGroupTab.setOnCheckedChangeListener(TabCheckedChangeListener(this))

        // With dashboard data, the first child receives it under the same argument key; otherwise
        // it starts with no arguments.
        if (dashboardPageData != null) {
            dashboardPageData?.let {
                showFragment(
                    DashboardFragment2().apply {
                        arguments = Bundle().apply {
                            putParcelable("kiosk-dashboard-page-data", it)
                        }
                    }
                )
            }
        } else {
            showFragment(DashboardFragment2())
        }
    }
}
