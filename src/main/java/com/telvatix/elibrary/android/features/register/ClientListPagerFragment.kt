/*
 * Shows the public and non-public client lists in a pager, with a search box, a back button and a
 * library-type radio group, and passes user actions to the host activity through Listener. Factory
 * packs the lists into arguments, and onViewCreated reads them back, builds ClientListPagerAdapter
 * and registers pageChangeListener so that the radio matching the selected page is checked.
 * onCreateView builds the binding by hand and onDestroyView clears it. onStart refills the search
 * field from the activity-scoped RegisterViewModel, and onAttach throws unless the host implements
 * Listener.
 */
package com.telvatix.elibrary.android.features.register

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.banner.SwitchClickListener
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import app.util.MessageUtils
import app.catalog.TopInsetsListener as ToolbarInsetsListener
import androidx.core.content.res.ResourcesCompat
import app.media.StringUtils
import app.media.getParcelableArrayListCompat
import app.register.BottomInsetsListener
import app.register.EmailEditorActionListener
import app.register.MultiClickListener
import app.register.RegisterFocusChangeListener
import app.register.RegisterRoleCheckedChangeListener
import app.register.RegisterViewModel
import app.register.RegisterViewModelFactory
import api.response.ClientListResponse
import app.session.SessionPrefs
import app.ui.binding.RegisterFormBinding
import widget.ClearTextOnClickListener

class ClientListPagerFragment : Fragment() {

    companion object {
        @JvmField
        val defaultPageIndex: Int = 0

        object Factory {

            /**
             * Either list may be null. A null list gets no key, so it reads back as null in
             * onViewCreated. Each non-null list is copied into a new ArrayList before it is
             * stored.
             */
            fun newInstance(
                nonPublicClients: ArrayList<ClientListResponse.Client>?,
                publicClients: ArrayList<ClientListResponse.Client>?,
                showCancelButton: Boolean
            ): ClientListPagerFragment {
                return ClientListPagerFragment().apply {
                    arguments = Bundle().apply {
                        // These key strings must match the ones read in onViewCreated, or the
                        // lists come back null.
                        putBoolean("show-cancel-button", showCancelButton)
                        if (publicClients != null) {
                            putParcelableArrayList(
                                "public-client-list",
                                arrayListOf(*publicClients.toTypedArray())
                            )
                        }
                        if (nonPublicClients != null) {
                            putParcelableArrayList(
                                "non-public-client-list",
                                arrayListOf(*nonPublicClients.toTypedArray())
                            )
                        }
                    }
                }
            }
        }
    }

    private var _binding: RegisterFormBinding? = null
    /**
     * Valid only after onCreateView has found every required view and until onDestroyView sets
     * _binding back to null. Any access outside that window throws.
     */
    @get:JvmName("getBinding")
    val binding: RegisterFormBinding get() = _binding!!

    /**
     * Set in onAttach from the host context. SearchTextWatcher and the back callback reach the
     * host through it.
     */
    internal lateinit var listener: Listener
    private lateinit var registerVm: RegisterViewModel
    private lateinit var pagerAdapter: ClientListPagerAdapter

    /**
     * Filled from the arguments in onViewCreated and passed unchanged to ClientListPagerAdapter. A
     * list stays null when its key was never stored.
     */
    private var publicClients: ArrayList<ClientListResponse.Client>? = null
    private var nonPublicClients: ArrayList<ClientListResponse.Client>? = null


    /**
     * Lazy so that the single instance registered in onViewCreated is the same object onDestroyView
     * removes.
     */
    private val pageChangeListener by lazy {
        // With two pages, page 1 is the non-public list, so it checks the private radio, and page
        // 0 checks the public one. With one page only position 0 occurs, but the radio group is
        // hidden in that case.
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 1) {
                    binding.radioPrivateLibrary.isChecked = true
                } else {
                    binding.radioPublicLibrary.isChecked = true
                }
            }
        }
    }

    private fun updateIconTint() {
        // The grey1 tint is used when v4_2.g returns true for this fragment and grey3 otherwise.
        // SRC_ATOP paints that colour over the icon's opaque pixels, and a button with no drawable
        // is skipped.
        val iconTint = if (v4_2.g(this)) {
            ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        } else {
            ResourcesCompat.getColor(resources, R.color.colorGrey3, null)
        }
        binding.btnClearText.drawable?.setColorFilter(
            PorterDuffColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
        )
        binding.btnBack.drawable?.setColorFilter(
            PorterDuffColorFilter(iconTint, PorterDuff.Mode.SRC_ATOP)
        )
    }

    /**
     * The back callback is tied to this fragment's lifecycle, so a back press calls
     * listener.onNavigateBack only while the fragment is started, and the callback is removed when
     * the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
            val onBackPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = listener.onNavigateBack()
            }
            requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        } else {
            // A host that does not implement Listener fails here, before any view is created.
            throw RuntimeException(
                MessageUtils.buildMessage(context, " must implement ", Listener::class.java)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        val view = inflater.inflate(R.layout.fragment_client_list_pager, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by its id
        var missingId = R.id.btnBack
        // Each ?: return@run leaves the block with missingId still naming the view that was not
        // found. Only when every lookup succeeds does the block return root from onCreateView.
        run {
            val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btnBack) as ImageButton? ?: return@run
            missingId = R.id.btnClearText
            val btnClearText = ViewBindings.findChildViewById<View>(view, R.id.btnClearText) as ImageButton? ?: return@run
            missingId = R.id.btnSearch
            val btnSearch = ViewBindings.findChildViewById<View>(view, R.id.btnSearch) as ImageButton? ?: return@run
            missingId = R.id.editSearchKeyword
            val editSearchKeyword = ViewBindings.findChildViewById<View>(view, R.id.editSearchKeyword) as EditText? ?: return@run
            missingId = R.id.pagerContainer
            val pagerContainer = ViewBindings.findChildViewById<View>(view, R.id.pagerContainer) as FrameLayout? ?: return@run
            missingId = R.id.pagerLibraryType
            val pagerLibraryType = ViewBindings.findChildViewById<View>(view, R.id.pagerLibraryType) as ViewPager2? ?: return@run
            missingId = R.id.progressLoading
            // progressLoading and searchBox must exist, but they are not passed to the binding.
            ViewBindings.findChildViewById<View>(view, R.id.progressLoading) as ProgressBar? ?: return@run
            missingId = R.id.radioGroupLibraryType
            val radioGroupLibraryType =
                ViewBindings.findChildViewById<View>(view, R.id.radioGroupLibraryType) as RadioGroup? ?: return@run
            missingId = R.id.radioPrivateLibrary
            val radioPrivateLibrary =
                ViewBindings.findChildViewById<View>(view, R.id.radioPrivateLibrary) as RadioButton? ?: return@run
            missingId = R.id.radioPublicLibrary
            val radioPublicLibrary =
                ViewBindings.findChildViewById<View>(view, R.id.radioPublicLibrary) as RadioButton? ?: return@run
            missingId = R.id.searchBox
            ViewBindings.findChildViewById<View>(view, R.id.searchBox) as LinearLayout? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as ConstraintLayout? ?: return@run
            missingId = R.id.txtTitle
            val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as TextView? ?: return@run
            // The layout root must be a FrameLayout, otherwise this cast throws
            // ClassCastException.
            val root = view as FrameLayout
            _binding = RegisterFormBinding(
                root, btnBack, btnClearText, btnSearch, editSearchKeyword, pagerContainer,
                pagerLibraryType, radioGroupLibraryType, radioPrivateLibrary, radioPublicLibrary,
                toolbar, txtTitle
            )
            return root
        }
        // Reached only when a lookup failed. The full resource name of the missing id goes into
        // the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is unregistered before _binding is cleared, because binding throws once it
        // is null.
        binding.pagerLibraryType.unregisterOnPageChangeCallback(pageChangeListener)
        _binding = null
    }

    /**
     * registerVm is set in onViewCreated, so this must run after it or the lateinit access throws. setText
     * fires SearchTextWatcher, so the clear button and listener update as well.
     */
    override fun onStart() {
        super.onStart()
        // A null filter leaves the field as it is, so text the view restored itself is kept.
        val searchText = registerVm.textFilter.value
        searchText?.let {
            binding.editSearchKeyword.setText(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Apply window insets to the toolbar
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(
            view.findViewById(R.id.toolbar), ToolbarInsetsListener(0)
        )

        // The toolbar gets top insets and the pager gets bottom insets, so neither is drawn under
        // the system bars.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(
            view.findViewById(R.id.pagerLibraryType), BottomInsetsListener()
        )

        // Without arguments both lists stay null and the pager gets no pages.
        arguments?.let { data ->

            val showCancelButton = data.getBoolean("show-cancel-button", false)

            // Non-public clients from the arguments
            nonPublicClients = data.getParcelableArrayListCompat(
                key = "non-public-client-list",
                clazz = ClientListResponse.Client::class.java
            )

            // Public clients from the arguments
            publicClients = data.getParcelableArrayListCompat(
                key = "public-client-list",
                clazz = ClientListResponse.Client::class.java
            )
        }

        // Keyed on requireActivity(), so every caller that uses requireActivity() as owner gets this
        // same instance.
        registerVm = ViewModelProvider(requireActivity(), RegisterViewModelFactory())
            .get(RegisterViewModel::class.java)

        // Page fragments live in childFragmentManager, so they are saved and restored together
        // with this fragment.
        pagerAdapter = ClientListPagerAdapter(
            nonPublicClients, publicClients, childFragmentManager, lifecycle
        )

        binding.pagerLibraryType.adapter = pagerAdapter
        binding.pagerLibraryType.registerOnPageChangeCallback(pageChangeListener)

        // The radio group is hidden when either list is null or empty, which is exactly when the
        // adapter has fewer than two pages. `or` evaluates both sides.
        if (publicClients.isNullOrEmpty() or nonPublicClients.isNullOrEmpty()) {
            binding.radioGroupLibraryType.visibility = View.GONE
        }

        // A missing preference, a colour that parses to null and fails at !!, or a failed tint
        // lookup is printed and skipped. The steps after the failing one are skipped too, so those
        // views keep their layout colours.
        try {
            val contentDarkColor = SessionPrefs.getPref("pref_color_grey_8")
            val contentDarkColorSet = StringUtils.parseColor(contentDarkColor)
            val contentLightColor = SessionPrefs.getPref("pref_color_grey_1")
            val contentLightColorSet = StringUtils.parseColor(contentLightColor)
            with(binding.txtTitle) {
                // The light colour is used for the title text and the dark colour for the pager
                // and toolbar backgrounds.
                setTextColor(contentLightColorSet!!)
            }
            with(binding.pagerContainer) {
                setBackgroundColor(contentDarkColorSet!!)
            }
            with(binding.toolbar) {
                setBackgroundColor(contentDarkColorSet!!)
            }

            updateIconTint()
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        with(binding.editSearchKeyword) {
            // Each listener receives this fragment and reaches binding and listener through it, so
            // it must only fire while the view exists.
            setOnEditorActionListener(EmailEditorActionListener(this@ClientListPagerFragment))
            addTextChangedListener(SearchTextWatcher(this@ClientListPagerFragment))
            onFocusChangeListener = RegisterFocusChangeListener(this@ClientListPagerFragment)
        }

        // Handle 'Clear Text' button on the search field
        with(binding.btnClearText) {
            setOnClickListener(ClearTextOnClickListener(2, this@ClientListPagerFragment))
        }

        // Handle search button
        with(binding.btnSearch) {
            setOnClickListener(MultiClickListener(0, this@ClientListPagerFragment))
        }

        with(binding.btnBack) {
            setOnClickListener(SwitchClickListener(1, this@ClientListPagerFragment))
        }

        with(binding.radioGroupLibraryType) {
            setOnCheckedChangeListener(
                RegisterRoleCheckedChangeListener(
                    this@ClientListPagerFragment
                )
            )
        }

    }

    /**
     * Implemented by the host activity, which onAttach checks. Back presses call onNavigateBack,
     * and SearchTextWatcher calls onSearchTextChanged on every edit.
     */
    interface Listener {
        fun onSearchTextChanged(keyword: String)
        fun onSearchSubmitted(searchByKey: String, searchByValue: String, isPublic: Boolean)
        fun onClientPicked(client: ClientListResponse.Client)
        fun onClientUpdated(clientId: String?, clientName: String?, updatedAt: String?)
        fun onClientSelected(clientId: String?, clientName: String?)
        fun onClientRegistered(clientId: String?, clientName: String?)
        fun onCancel()
        fun onNavigateBack()
    }

}
