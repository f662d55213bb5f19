/*
 * Shows a library screen: a collapsing toolbar with a title, one or two subtitle lines and a logo,
 * above a tab pager. Factory.newInstance packs the subtitle, logo URL and data prefix into
 * arguments, and onCreate reads them back, falling back to session values. onCreateView collects
 * the required child views into a LibraryBinding, which onDestroyView drops again. onViewCreated
 * then wires the status-bar insets, observes the sync flag of an activity-wide view model, builds
 * the pager and tabs, and fills in the header. A host that implements Listener is told about logo
 * taps.
 */
package app.library

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.custom.TabDayNight
import com.telvatix.elibrary.android.custom.TextViewDayNight
import app.belnotra.DialogUtils
import app.files.SessionUtils
import app.media.ImageLoader
import app.media.StringUtils
import app.session.SessionPrefs
import app.ui.binding.LibraryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LibraryFragment : Fragment() {

    /**
     * Set in onAttach only when the host context implements Listener; while it is null, logo taps
     * do nothing.
     */
    var listener: Listener? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var libraryPagerAdapter: TabPagerAdapter

    /**
     * Non-null only between onCreateView and onDestroyView, so the `!!` uses in onViewCreated and
     * its observer depend on running inside that window.
     */
    private var binding: LibraryBinding? = null

    private var subtitle: String = ""
    private var logoUrl: String = ""
    /**
     * Kept nullable and handed unchanged to TabPagerAdapter.
     */
    private var dataPrefix: String? = null

    interface Listener {
        fun onAction()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
    }

    /**
     * These keys must match those read in onCreate; a null argument is stored as null and then
     * triggers the session fallback there.
     */
    object Factory {
        fun newInstance(subtitle: String?, logoUrl: String?, dataPrefix: String?): LibraryFragment {
            val fragment = LibraryFragment()
            val args = Bundle()
            args.putString("sub-title", subtitle)
            args.putString("image-logo", logoUrl)
            args.putString("data-prefix", dataPrefix)

            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        const val UNSET: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back from argument to session value to empty string; with no "sub-title" and no
        // stored phone, subtitle becomes "".
        subtitle = arguments?.getString("sub-title") ?: SessionUtils.getUserPhone() ?: ""
        logoUrl = arguments?.getString("image-logo") ?: SessionUtils.getUserAvatarUrl() ?: ""
        dataPrefix = arguments?.getString("data-prefix")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_library, container, false)

        // Every child view is required; the first one missing is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Only checked for presence; the app bar is not kept in the binding.
        view.findViewById<AppBarLayout>(R.id.appBar) ?: throw missingView(R.id.appBar)
        val imgClientLogo = view.findViewById<ImageView>(R.id.imgClientLogo)
            ?: throw missingView(R.id.imgClientLogo)
        val pager = view.findViewById<ViewPager2>(R.id.pager)
            ?: throw missingView(R.id.pager)
        val tabLayout = view.findViewById<TabDayNight>(R.id.tabLayout)
            ?: throw missingView(R.id.tabLayout)
        val toolbar = view.findViewById<CollapsingToolbarLayout>(R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val txtSubtitle = view.findViewById<TextViewDayNight>(R.id.txtSubtitle)
            ?: throw missingView(R.id.txtSubtitle)
        val txtSubtitle2 = view.findViewById<TextViewDayNight>(R.id.txtSubtitle2)
            ?: throw missingView(R.id.txtSubtitle2)
        val txtTitle = view.findViewById<TextViewDayNight>(R.id.txtTitle)
            ?: throw missingView(R.id.txtTitle)

        // Assumes the layout root is a CoordinatorLayout; any other root type throws
        // ClassCastException.
        val root = view as CoordinatorLayout
        binding = LibraryBinding(
            root,
            imgClientLogo,
            pager,
            tabLayout,
            toolbar,
            txtSubtitle,
            txtSubtitle2,
            txtTitle
        )

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pushes the toolbar down by the status-bar height through its top margin, then consumes
        // the insets so child views do not apply them again.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById(R.id.toolbar)) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = insets.top
            v.layoutParams = mlp
            WindowInsetsCompat.CONSUMED
        }

        // Scoped to the activity, so this fragment shares the view model instance with anything
        // else in the same activity that asks for it.
        val viewModel = ViewModelProvider(requireActivity(), LibraryViewModelFactory())
            .get(LibraryViewModel::class.java)
        // Only a true value acts; false and null are ignored. The observer follows
        // viewLifecycleOwner, so it stops before onDestroyView nulls the binding.
        viewModel.isSyncing.observe(viewLifecycleOwner) {
            if (it == true) {
                // Any throwable from the page switch is printed and swallowed, so the
                // flag-clearing launch below still runs.
                try {
                    // switch to the synced tab
                    binding!!.pager.setCurrentItem(
                        2,
                        true
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Launched on the view model's scope rather than the fragment's, so it is not
                // cancelled when this view is destroyed.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    ClearRequestCategoryFlag(viewModel).invokeSuspend(Unit)
                }
            }
        }

        libraryPagerAdapter = TabPagerAdapter(this, dataPrefix)
        val binding = binding!!
        binding.pager.adapter = libraryPagerAdapter
        // Swiping is off; pages change only through the tabs or setCurrentItem.
        binding.pager.isUserInputEnabled = false

        TabLayoutMediator(
            binding.tabLayout, binding.pager,
            TabConfigurator(this@LibraryFragment)
        ).attach()

        // The school name is the trimmed third address line of the profile parsed from the session
        // key; a missing profile or line yields "".
        val userProfile = StringUtils.parseUserProfile(SessionUtils.getSessionKey())
        var schoolName =
            userProfile?.address?.line3

        schoolName = schoolName?.trim() ?: ""

        binding.txtSubtitle2.text = schoolName
        // An empty school name hides the second line and lets the first subtitle wrap to two
        // lines; otherwise each line is limited to one.
        if (binding.txtSubtitle2.text.isNullOrEmpty()) {
            binding.txtSubtitle2.visibility = View.GONE
            binding.txtSubtitle.maxLines = 2
        } else {
            binding.txtSubtitle2.visibility = View.VISIBLE
            binding.txtSubtitle.maxLines = 1
        }
        binding.txtSubtitle.setText(
            DialogUtils.resolveLibraryTitle(requireContext(), subtitle)
        )
        binding.txtTitle.setText(
            DialogUtils.getLibraryTitle(requireContext())
        )

        val defaultColor = ContextCompat.getColor(requireContext(), R.color.colorGrey1)

        var bookColorPrimary = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        // The stored colour replaces colorPrimary only when parsing succeeds; an unparsable or
        // absent preference keeps the resource colour.
        StringUtils.parseColorOrNull(
            SessionPrefs.getString("pref_color_primary")
        )?.let {
            bookColorPrimary = it.toInt()
        }

        // A true result from v4_2.g paints the toolbar with the grey default; false uses the
        // primary colour chosen above.
        if (v4_2.g(this)) {
            binding.toolbar.setBackgroundColor(defaultColor)
        } else {
            binding.toolbar.setBackgroundColor(bookColorPrimary)
        }

        //logo
        if (SessionUtils.getSessionKey().isNotEmpty()) {
            binding.imgClientLogo.setOnClickListener {
                listener?.onAction()
            }
        }

        // Visibility follows isAdsEnabled alone, separate from whether the tap listener was
        // attached.
        binding.imgClientLogo.visibility = if (SessionUtils.isAdsEnabled()) View.VISIBLE else View.GONE
        // logoUrl may be "" when neither an argument nor a stored avatar URL was found.
        ImageLoader.loadImageWithCallback(binding.imgClientLogo, logoUrl, UNSET, true, null)

    }

}
