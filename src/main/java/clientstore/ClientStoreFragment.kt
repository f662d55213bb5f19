/*
 * Hosts a store screen with a collapsing toolbar above a two-page pager linked to a tab row. The
 * toolbar shows a title, a subtitle built from the session user name, an address line and an
 * optional client logo. onCreateView builds the binding from required children, and onViewCreated
 * wires the pager, tabs and header from session data and preferences. A LibraryViewModel shared
 * with the activity drives navigation: when its isSyncing value turns true the pager jumps to the
 * second page and ClearRequestCategoryFlag is run. Logo clicks reach the host only when it
 * implements LibraryFragment.Listener.
 */
package clientstore

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.custom.TabDayNight
import com.telvatix.elibrary.android.custom.TextViewDayNight
import app.bridge.TopInsetsPaddingListener
import app.media.ImageLoader
import app.media.StringUtils
import app.library.LibraryFragment
import app.library.LibraryViewModel
import app.library.LibraryViewModelFactory
import app.library.ClearRequestCategoryFlag
import app.session.SessionPrefs
import app.files.SessionUtils
import app.belnotra.DialogUtils
import androidx.core.content.res.ResourcesCompat
import viewbinding.ClientStoreBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClientStoreFragment : Fragment() {

    /**
     * lateinit: assigned in onViewCreated, so reading it before then throws.
     */
    private lateinit var clientStorePagerAdapter: ClientStorePagerAdapter
    /**
     * Null when the host does not implement LibraryFragment.Listener, in which case logo clicks do
     * nothing.
     */
    private var listener: LibraryFragment.Listener? = null
    private var binding: ClientStoreBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LibraryFragment.Listener) {
            this.listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_closed_store_tab, container, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.appBar
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
            missingId = R.id.imgClientLogo
            val imgClientLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.imgClientLogo)
            if (imgClientLogo != null) {
                missingId = R.id.pager
                val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
                if (pager != null) {
                    missingId = R.id.tabLayout
                    val tabLayout = ViewBindings.findChildViewById<TabDayNight>(view, R.id.tabLayout)
                    if (tabLayout != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.toolbar)
                        if (toolbar != null) {
                            missingId = R.id.txtSubtitle
                            val txtSubtitle = ViewBindings.findChildViewById<TextViewDayNight>(view, R.id.txtSubtitle)
                            if (txtSubtitle != null) {
                                missingId = R.id.txtSubtitle2
                                val txtSubtitle2 = ViewBindings.findChildViewById<TextViewDayNight>(view, R.id.txtSubtitle2)
                                if (txtSubtitle2 != null) {
                                    missingId = R.id.txtTitle
                                    val txtTitle = ViewBindings.findChildViewById<TextViewDayNight>(view, R.id.txtTitle)
                                    if (txtTitle != null) {
                                        // The root is cast to CoordinatorLayout; appBar is checked
                                        // but not kept in the binding.
                                        val root = view as CoordinatorLayout
                                        binding = ClientStoreBinding(
                                            root, imgClientLogo, pager, tabLayout, toolbar,
                                            txtSubtitle, txtSubtitle2, txtTitle
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the view whose lookup failed, because it is set just before each lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Window insets for the toolbar are handed to TopInsetsPaddingListener.
        ViewCompat.setOnApplyWindowInsetsListener(view.findViewById<View>(R.id.toolbar), TopInsetsPaddingListener(null, 0, 0L, 0L))

        val libraryViewModel = ViewModelProvider(requireActivity(), LibraryViewModelFactory())
            .get(LibraryViewModel::class.java)

        // LiveData delivers only once viewLifecycleOwner is started, after this method has
        // returned, so the adapter set below is attached before the first delivery; false or null
        // values are ignored.
        libraryViewModel.isSyncing.observe(viewLifecycleOwner) { isSynced ->
            if (isSynced == true) {
                try {
                    // Page 1 is CategoryFragment in ClientStorePagerAdapter; the call is guarded
                    // so a failure is printed rather than stopping the flag clearing that follows.
                    binding!!.pager.setCurrentItem(1, true)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // Launched in the ViewModel's scope, so the clearing is not cancelled when this
                // fragment's view is destroyed.
                libraryViewModel.viewModelScope.launch(Dispatchers.Main) {
                    ClearRequestCategoryFlag(libraryViewModel).invokeSuspend(Unit)
                }
            }
        }

        clientStorePagerAdapter = ClientStorePagerAdapter(this)
        binding!!.pager.setAdapter(clientStorePagerAdapter)
        // Swiping is disabled, so pages change only through the tabs or the sync observer above.
        binding!!.pager.setUserInputEnabled(false)

        // Links tab selection to the pager; SubTabConfigurator receives this fragment.
        TabLayoutMediator(binding!!.tabLayout, binding!!.pager, SubTabConfigurator(this))
            .attach()

        val txtSubtitle = SessionUtils.getUserName() ?: ""
        // Parses the session profile and takes its trimmed third address line; any null along the
        // chain gives an empty string.
        val addr = StringUtils.parseProfile(SessionUtils.getSessionKey())
            ?.address?.line3?.trim()?.toString() ?: ""

        binding!!.txtSubtitle2.text = addr
        val subtitleView = binding!!.txtSubtitle

        // With no address, e.g. a line3 of "  " trimmed to empty, the second subtitle is removed
        // and the first may wrap to two lines; otherwise each gets one line.
        if (binding!!.txtSubtitle2.text.isNullOrEmpty()) {
            binding!!.txtSubtitle2.visibility = View.GONE
            subtitleView.maxLines = 2
        } else {
            binding!!.txtSubtitle2.visibility = View.VISIBLE
            subtitleView.maxLines = 1
        }

        subtitleView.text = DialogUtils.resolveLibraryTitle(requireContext(), txtSubtitle)
        binding!!.txtTitle.text = DialogUtils.getLibraryTitle(requireContext())

        val defaultColor = ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        // Falls back to the colorPrimary resource when the preference is absent or parseColor
        // returns null.
        val primaryColor = StringUtils.parseColor(SessionPrefs.getPref("pref_color_primary"))
            ?: ResourcesCompat.getColor(resources, R.color.colorPrimary, null)

        // The toolbar uses colorGrey1 when v4_2.g(this) is true and the primary colour otherwise.
        if (v4_2.g(this)) {
            binding!!.toolbar.setBackgroundColor(defaultColor)
        } else {
            binding!!.toolbar.setBackgroundColor(primaryColor)
        }

        binding!!.imgClientLogo.setOnClickListener { listener?.onAction() }

        val showClientLogo = SessionUtils.shouldShowClientLogo()
        // GONE, not INVISIBLE, so a hidden logo takes no space in the toolbar.
        binding!!.imgClientLogo.visibility = if (showClientLogo) View.VISIBLE else View.GONE

        // The logo image source is the value from getUserAvatarUrl; nothing is loaded when it is null.
        SessionUtils.getUserAvatarUrl()?.let {
            ImageLoader.loadImageWithCallback(binding!!.imgClientLogo, it, 0, true)
        }
    }

    companion object {
        /**
         * Position 0, which ClientStorePagerAdapter maps to OverviewFragment.
         */
        const val DEFAULT_TAB = 0

        @JvmField
        val clinitMarker = 0
    }
}
