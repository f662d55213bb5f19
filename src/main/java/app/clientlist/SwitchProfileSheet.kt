/*
 * A bottom sheet that shows a client list in a single pager page, with a search box, a delete
 * toggle and toolbar buttons. newInstance packs the list and two flags into arguments, and
 * onAttach requires the host context to be a ClientListPagerFragment.Listener. onCreateView builds
 * the binding by hand. onViewCreated reads the arguments, wires two view models and their LiveData
 * observers, applies colours and attaches the listeners. The binding is dereferenced with !! from
 * then on, and every dismissal calls listener.onNavigateBack.
 */
package app.clientlist

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment
import com.telvatix.elibrary.android.features.register.SingleClientListAdapter
import api.response.ClientListResponse
import app.ui2.ClickHandler as ActionClickListener
import app.library.LogoClickListener
import app.library.category.NavigationClickListener
import app.media.BundleCompat
import app.media.StringUtils
import app.register.RegisterViewModel
import app.register.RegisterViewModelFactory
import app.rental.ui.MultiActionClickListener
import app.session.SessionPrefs
import app.ui.binding.SwitchProfileBinding
import app.ui2.ClickDispatcher
import app.ui2.ClickHandler
import app.util.MessageUtils
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.content.res.ResourcesCompat

class SwitchProfileSheet : BottomSheetDialogFragment() {
    /**
     * Set in onAttach. onDismiss calls it, so the sheet must be attached before it can be
     * dismissed.
     */
    lateinit var listener: ClientListPagerFragment.Listener

    /**
     * Fragment-scoped view model whose loading and clientsResult LiveData are observed in
     * onViewCreated. It is null until then, and updateLocation does nothing while it is null.
     */
    var viewModel: ClientListViewModel? = null
    /**
     * Taken from the activity's ViewModelProvider, so the same instance is shared with anything
     * else using that activity's store.
     */
    var libraryViewModel: RegisterViewModel? = null

    /**
     * Built by onCreateView. The code below uses it with !!, so it must not be touched before
     * that.
     */
    var binding: SwitchProfileBinding? = null
    var dialogHost: ClientListBottomSheet? = null
    /**
     * Both flags are read from arguments in onViewCreated. statusPage selects the stored primary
     * colour for the toolbar, and firstLogin hides the delete toggle.
     */
    var statusPage: Boolean? = false
    var firstLogin: Boolean? = false

    var pagerAdapter: SingleClientListAdapter? = null

    /**
     * Filled from the "client-public-register" argument and handed to the pager adapter.
     */
    val clientList = ArrayList<ClientListResponse.Client>()

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null


    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Registers BottomSheetShowListener, given this sheet, to run once the dialog appears.
        dialog.setOnShowListener(BottomSheetShowListener(this))

        return dialog
    }

    fun updateLocation(latitude: Double, longitude: Double) {
        // A new request is skipped only while loading is true; a null loading value counts as not
        // loading.
        if (viewModel?.loading?.value == true) return

        viewModel?.let {
            // Runs on the IO dispatcher inside viewModelScope, so the job is cancelled when the
            // view model is cleared.
            it.viewModelScope.launch(Dispatchers.IO) {
                ListClientsForRegisterJob.run(latitude, longitude, it)
            }
        }
    }

    fun tintIcons() {
        // The v4_2.g(this) branch chooses between colorGrey1 and colorGrey3. The same check forces
        // a fixed toolbar colour in onViewCreated.
        val iconTint = if (v4_2.g(this)) {
            ResourcesCompat.getColor(requireContext().resources, R.color.colorGrey1, null)
        } else {
            ResourcesCompat.getColor(requireContext().resources, R.color.colorGrey3, null)
        }

        val iconToggleLibrary = binding!!.btnClearText
        val iconToggleClient = binding!!.btnBack

        // SRC_ATOP keeps each drawable's shape and replaces its colours with the tint. A button
        // with no drawable is left as is.
        iconToggleLibrary.drawable?.setColorFilter(
            PorterDuffColorFilter(
                iconTint,
                PorterDuff.Mode.SRC_ATOP
            )
        )
        iconToggleClient.drawable?.setColorFilter(
            PorterDuffColorFilter(
                iconTint,
                PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    override fun onAttach(
        context: Context
    ) {
        super.onAttach(context)
        // The host context must implement the listener. Otherwise attaching fails at once with a
        // RuntimeException naming the context.
        if (context is ClientListPagerFragment.Listener) {
            listener = context
        } else {
            throw RuntimeException(MessageUtils.join(context, " must implement ", ClientListPagerFragment.Listener::class.java))
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.bottom_sheet_switch_profile,
            container,
            false
        )

        // Required views are looked up in turn; the first missing one is reported by its id.
        var missingId = R.id.btnAddLibrary
        // Each return@run leaves the block with missingId still naming the view that was not
        // found. Only when every lookup succeeds does the method return root.
        run {
            val btnAddLibrary = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.btnBack
            val btnBack = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.btnCancel
            val btnCancel = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.btnClearText
            val btnClearText = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.btnDeleteAccount
            val btnDeleteAccount = ViewBindings.findChildViewById<Button>(view, missingId) ?: return@run
            missingId = R.id.btnSearch
            val btnSearch = ViewBindings.findChildViewById<ImageButton>(view, missingId) ?: return@run
            missingId = R.id.editSearchKeyword
            val editSearchKeyword = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@run
            missingId = R.id.pagerContainer
            // pagerContainer, the two radio buttons and searchBox must exist in the layout but are
            // not kept in the binding.
            ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.pagerLibraryType
            val pagerLibraryType = ViewBindings.findChildViewById<ViewPager2>(view, missingId) ?: return@run
            missingId = R.id.progressLoading
            val progressLoading = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.radioGroupLibraryType
            val radioGroupLibraryType = ViewBindings.findChildViewById<RadioGroup>(view, missingId) ?: return@run
            missingId = R.id.radioPrivateLibrary
            ViewBindings.findChildViewById<RadioButton>(view, missingId) ?: return@run
            missingId = R.id.radioPublicLibrary
            ViewBindings.findChildViewById<RadioButton>(view, missingId) ?: return@run
            missingId = R.id.searchBox
            ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = R.id.toggleDeleteClient
            val toggleDeleteClient = ViewBindings.findChildViewById<ToggleButton>(view, missingId) ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.txtTitle
            val txtTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run

            // The layout root must be a FrameLayout, or this cast throws ClassCastException.
            val root = view as FrameLayout
            binding = SwitchProfileBinding(
                root,
                btnAddLibrary,
                btnBack,
                btnCancel,
                btnClearText,
                btnDeleteAccount,
                btnSearch,
                editSearchKeyword,
                pagerLibraryType,
                progressLoading,
                radioGroupLibraryType,
                toggleDeleteClient,
                toolbar,
                txtTitle
            )
            return root
        }

        // Reached only after a return@run. getResourceName turns the id into its full resource
        // name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(
        dialog: DialogInterface
    ) {
        // The listener is notified before the base class finishes the dismissal.
        listener.onNavigateBack()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Without arguments, both flags keep their false defaults and clientList stays unchanged.
        arguments?.let {
            statusPage = it.getBoolean("status-page", false)
            firstLogin = it.getBoolean("first-login", false)
            val clients = BundleCompat.getParcelableArrayListCompat(
                it,
                "client-public-register",
                ClientListResponse.Client::class.java
            )


            // A missing list leaves clientList untouched. A present one replaces its contents,
            // even when it is empty.
            if (clients != null) {
                this.clientList.clear()
                this.clientList.addAll(clients)
            }
        }

        binding!!.radioGroupLibraryType.setVisibility(View.GONE)

        libraryViewModel = ViewModelProvider(
            requireActivity(),
            RegisterViewModelFactory()
        ).get(RegisterViewModel::class.java)

        viewModel = ViewModelProvider(
            this,
            ClientListViewModelFactory()
        ).get(ClientListViewModel::class.java).also {
            // Both observers are bound to viewLifecycleOwner, so they stop when the view is
            // destroyed while the view model survives. Each CallbackObserver forwards values to a
            // handler holding this sheet.
            it.loading.observe(
                viewLifecycleOwner,
                CallbackObserver(LoadingStateHandler(this))
            )

            it.clientsResult.observe(
                viewLifecycleOwner,
                CallbackObserver(ClientListResultHandler(this))
            )
        }

        // The adapter is built over clientList, which the argument step above has already filled.
        pagerAdapter = SingleClientListAdapter(childFragmentManager, lifecycle, clientList)

        binding!!.pagerLibraryType.apply {
            adapter = pagerAdapter
            // Swiping is disabled and page 0 is shown without animation, so only code can change
            // the page.
            isUserInputEnabled = false
            setCurrentItem(0, false)
        }

        try {
            val primaryColor: Int = ResourcesCompat.getColor(requireContext().resources, R.color.colorPrimary, null)

            val prefs = SessionPrefs.prefs
            val primaryColorHexCode = SessionPrefs.getString("pref_color_primary")

            // Toolbar colour precedence works as follows. If v4_2.g(this) is true, the colour is
            // always #1C1C1E. Otherwise, with statusPage true, the stored pref_color_primary is
            // parsed; a null result leaves the toolbar untouched. In every other case colorPrimary
            // from resources is used.
            val primaryColorInt: Int? = if (v4_2.g(this)) {
                Color.parseColor("#1C1C1E")
            } else if (statusPage == true) {
                StringUtils.parseColor(primaryColorHexCode)
            } else {
                primaryColor
            }

            if (primaryColorInt != null) {
                binding!!.toolbar.setBackgroundColor(primaryColorInt)
            }


            // The on-primary colour is applied only when the stored value parses. Otherwise the
            // toggle and title keep their layout colours.
            val onPrimaryColorInt = StringUtils.parseColor(
                SessionPrefs.getString("pref_color_on_primary")
            )

            if (onPrimaryColorInt != null) {
                binding!!.toggleDeleteClient.setTextColor(onPrimaryColorInt)
                binding!!.txtTitle.setTextColor(onPrimaryColorInt)
            }

            tintIcons()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Every listener attached below receives a reference to this sheet.
        binding!!.btnDeleteAccount.setOnClickListener(
            MultiActionClickListener(1, this)
        )

        binding!!.btnAddLibrary.setOnClickListener(
            LogoClickListener(1, this)
        )

        binding!!.apply {
            editSearchKeyword.setOnEditorActionListener(
                RegisterEditorActionListener(this@SwitchProfileSheet)
            )

            editSearchKeyword.addTextChangedListener(
                SearchTextWatcher(this@SwitchProfileSheet)
            )

            editSearchKeyword.setOnFocusChangeListener(
                SearchFocusListener(this@SwitchProfileSheet)
            )
        }

        binding!!.btnSearch.setOnClickListener(
            NavigationClickListener(2, this)
        )

        binding!!.btnBack.setOnClickListener(
            ClickHandler(3, this)
        )

        binding!!.btnClearText.setOnClickListener(
            ClickDispatcher(2, this)
        )

        binding!!.toggleDeleteClient.setOnCheckedChangeListener(
            CheckedChangeListener(this)
        )

        binding!!.btnCancel.setOnClickListener(
            ActionClickListener(3, this)
        )

        val prefs = SessionPrefs.prefs
        // 8 is View.GONE: the delete-account button is hidden for a logged-in session and shown
        // otherwise.
        binding!!.btnDeleteAccount.setVisibility(
            if (SessionPrefs.isLoggedIn()) 8
            else View.VISIBLE
        )

        // On a first login the delete toggle is hidden too (8 is View.GONE).
        if (firstLogin == true) {
            binding!!.toggleDeleteClient.setVisibility(8)
        }

    }

    companion object Factory{
        const val INITIAL_STATE = 0

        /**
         * ArrayList(clients) stores a copy in the Bundle, so later changes to the caller's list do
         * not reach the sheet. Null flags are stored as false.
         */
        fun newInstance(
            clients: ArrayList<ClientListResponse.Client>,
            isPublic: Boolean?,
            isFirstLogin: Boolean?
        ): SwitchProfileSheet {
            return SwitchProfileSheet()
                .apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList(
                            "client-public-register",
                            ArrayList(clients)
                        )
                        putBoolean("status-page", isPublic ?: false)
                        putBoolean("first-login", isFirstLogin ?: false)
                    }
                }
        }
    }

    /**
     * Adapts a plain function to LiveData's Observer. Equality and hash come from the wrapped
     * function, so two wrappers around the same function compare equal and hash alike.
     */
    class CallbackObserver<T>(
        val function: (T) -> Unit
    ): Observer<T>, FunctionAdapter {
        override fun getFunctionDelegate(): (T) -> Unit {
            return function
        }

        override fun onChanged(value: T) {
            function(value)
        }

        /**
         * Matches any Observer that is also a FunctionAdapter with an equal delegate, not only
         * CallbackObserver instances.
         */
        override fun equals(obj: Any?): Boolean {
            return (obj is Observer<*>) &&
                    (obj is FunctionAdapter) &&
                    function == obj.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
