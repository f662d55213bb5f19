/*
 * Shows a bottom sheet where the user picks a library client and fills a registration form, then
 * sends the choice to ClientListViewModel2. onViewCreated reads the public and non-public client
 * lists from the arguments and hands copies to a ClientListPagerFragment, which sits on the child
 * back stack under "client-list". The sheet observes ClientListViewModel2 and RegisterViewModel,
 * both scoped to the host activity. It clears the register text filter while it is open and
 * restores the saved filter in onDismiss. setActiveClient fills the client header and stores the
 * client's key and coordinates; refreshClient later sends the selection together with
 * currentLatitude and currentLongitude.
 */
package app.clientlist

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.listeners.ThemedActivity
import app.host.HostActivity
import app.belnotra.restartToMain
import androidx.core.content.ContextCompat
import com.google.android.gms.internal.measurement.oa_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.register.ClientListPagerFragment
import androidx.core.content.res.ResourcesCompat
import app.media.setStatusBarColor2 as applyStatusBarColor
import app.media.getParcelableArrayListCompat
import app.media.hasValue
import app.media.isDarkMode
import app.media.loadImage
import app.media.toColorOrNull
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.library.details.DetailsActionClickListener
import app.register.RegisterViewModel
import app.register.RegisterViewModelFactory
import api.response.ClientListResponse
import app.session.SessionPrefs
import app.files.SessionUtils
import app.ui.binding.ClientListBinding
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class ClientListBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Hides the loading indicator.
    fun hideLoadingIndicator() {
        // Called both from showClientList and from the delayed block in setActiveClient, so the
        // indicator is hidden again after the child stack is popped.
        binding.layoutProgress.visibility = View.GONE
    }

    /** The member joined the chosen library and its session is saved (AddStoreResultCoroutine): the app restarts on it. */
    fun onMemberAdded() {
        (requireActivity() as? HostActivity)?.restartToMain(null)
    }

    /**
     * Set in onCreateView. The binding getter throws if it is read before then.
     */
    var _binding: ClientListBinding? = null
    private val binding: ClientListBinding
        get() = _binding!!

    lateinit var behavior: BottomSheetBehavior<View>

    /**
     * Filled from the arguments in onViewCreated. Stays null when the key is missing, and is then
     * left out of the child fragment's arguments.
     */
    var nonPublicClients: ArrayList<ClientListResponse.Client>? = null
    var publicClients: ArrayList<ClientListResponse.Client>? = null

    /**
     * setActiveClient sets both coordinates, using 0.0 when the client has none. currentLatitude
     * and currentLongitude also start at 0.0 and are sent as-is by refreshClient until something
     * else sets them.
     */
    var clientLatitude: Double = 0.0
    var clientLongitude: Double = 0.0
    var currentLatitude: Double = 0.0
    var currentLongitude: Double = 0.0

    /**
     * Holds clientId, or clientCode when the id is null, so it matches the lookup at the end of
     * onViewCreated, which compares against both fields.
     */
    var activeClientKey: String? = null
    var activeClientEnabled: Boolean = false

    var selectedClient: ClientListResponse.Client? = null

    /**
     * Null when the sheet has no arguments, and "" when the arguments lack the key. onDismiss
     * restores it in both non-null cases, so "" resets the filter to empty.
     */
    var filterBackupText: String? = null

    lateinit var clientListViewModel: ClientListViewModel2
    lateinit var registerVm: RegisterViewModel
    lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Pops the client list fragment off the child back stack.
     */
    fun showClientList() {
        try {
            // With flags 0, only the entries above the "client-list" entry are popped. The list
            // fragment itself stays shown.
            childFragmentManager.popBackStack("client-list", 0)
            // The hide is posted through a coroutine to the main thread, so it runs after this
            // call returns rather than inline.
            CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    hideLoadingIndicator()
                }
            }
        } catch (e: Throwable) {
            // Any throwable from the pop is printed and swallowed, so the sheet stays in its
            // current state.
            e.printStackTrace()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(
            DialogShowListener(
                this
            )
        )
        return dialog
    }

    /**
     * Sends the chosen client together with the user token and the current location
     * to the client list view model.
     */
    fun refreshClient(clientItem: ClientListResponse.Client?, chosenPropertyCode: String?) {
        // Kotlin's toString on a null receiver yields the text "null", so a missing client, id or
        // token is sent as that string. Longitude is passed before latitude.
        clientListViewModel.selectClient(
            clientItem?.clientId.toString(),
            chosenPropertyCode,
            SessionUtils.getUserToken().toString(),
            currentLongitude,
            currentLatitude,
        )
    }

    /**
     * Shows the given client in the sheet and stores its key and location.
     */
    private fun setActiveClient(client: ClientListResponse.Client)
    {

        // Set up views on main thread.
        binding.imgClientLogo.loadImage(
            client.clientLogo ?: "",
            isCircle = true,
        )
        binding.txtClientName.text = client.clientName ?: ""
        binding.txtClientDetail.text = client.clientDescription ?: ""
        // The field is hidden first, so a client with null registerDomains leaves it hidden. With
        // domains ["a.com", "b.com"], the fold builds ", a.com, b.com" and removePrefix turns that
        // into "a.com, b.com". The text is shown only when domainRequired is true and the list is
        // non-empty.
        binding.txtDomain.run {
            visibility = View.GONE
            client.registerDomains?.also { domains ->
                text = getString(
                    R.string.Register_Domain,
                    domains.fold("") { acc, domain -> "$acc, $domain" }
                        .removePrefix(", "),
                )
                visibility =
                    if (client.domainRequired == true &&
                        domains.toList().isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        clientLongitude = client.longitude ?: 0.0
        clientLatitude = client.latitude ?: 0.0

        activeClientKey = client.clientId ?: client.clientCode
        activeClientEnabled = client.clientEnabled ?: false

        // Give the layout a moment before switching back to the form and focusing the phone field.
        CoroutineScope(Dispatchers.IO).launch {
            // Waits 700 ms off the main thread, then switches to main. The block is skipped if the
            // fragment has been hidden by then.
            delay(700)
            withContext(Dispatchers.Main) {
                if (isHidden) return@withContext

                showClientList()
                hideLoadingIndicator()

                binding.edtContact.run {
                    requestFocus()
                    v4_2.m(this@ClientListBottomSheet, this)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Kept in _binding so the binding getter can reach the views for the rest of the view
        // lifecycle.
        _binding = ClientListBinding.inflate(inflater, container, false)

        return _binding!!.root
    }

    // Restore suspended text filter when bottom sheet is dismissed.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        filterBackupText?.also { text ->
            registerVm.setTextFilter(text)
        }
    }

    /**
     * Main initializer for the bottom sheet view. Responsible for parsing passed
     * arguments, creating view models and wiring up all UI interactions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Reads both client lists and the saved filter text. When there are no arguments, all
        // three stay null.
        arguments?.also { bundle ->
            nonPublicClients = bundle.getParcelableArrayListCompat(
                "non-public-client-list",
                ClientListResponse.Client::class.java,
            )
            publicClients = bundle.getParcelableArrayListCompat(
                "public-client-list",
                ClientListResponse.Client::class.java,
            )
            filterBackupText = bundle.getString(
                "text-backup-filter-clients",
                "",
            )
        }

        // Setup view models and wire up view callbacks.
        clientListViewModel = ViewModelProvider(
            requireActivity(),
            ClientListViewModelFactory2(),
        ).get(ClientListViewModel2::class.java)
        // Both view models come from the activity's ViewModelProvider, so they are shared with
        // other fragments of the same activity. Observers are bound to viewLifecycleOwner and stop
        // when the view is destroyed.
        clientListViewModel.run {
            isLoading.observe(
                viewLifecycleOwner,
                ToggleFormVisibility(this@ClientListBottomSheet),
            )
            selectedClient.observe(
                viewLifecycleOwner,
                LibrarySelectionHandler(this@ClientListBottomSheet, this),
            )
            addStoreResult.observe(
                viewLifecycleOwner,
                ClientListResultHandler2(this@ClientListBottomSheet, this),
            )
        }

        registerVm = ViewModelProvider(
            requireActivity(),
            RegisterViewModelFactory(),
        ).get(RegisterViewModel::class.java)
        registerVm.run {
            isEnabled.observe(
                viewLifecycleOwner,
                FormVisibilityHandler(this@ClientListBottomSheet),
            )
        }

        // Temporarily clear text filter while picker is visible.
        registerVm.setTextFilter("")

        // Create the client list fragment and add it to the bottom sheet container.
        val fragment = ClientListPagerFragment()
        // Each list is copied into a new ArrayList before it is put into the child's arguments.
        fragment.arguments = Bundle().apply {
            putBoolean("show-cancel-button", true)
            publicClients?.also { clients ->
                putParcelableArrayList("public-client-list", ArrayList(clients))
            }
            nonPublicClients?.also { clients ->
                putParcelableArrayList("non-public-client-list", ArrayList(clients))
            }
        }
        // The transaction is added under the back-stack name "client-list", which showClientList
        // pops back to.
        childFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment)
            .addToBackStack("client-list")
            .commit()

        binding.layoutClientList.setOnClickListener(EmptyClickListener())
        binding.btnAction.setOnClickListener(MultiClickListener(0, this))
        binding.btnBack.setOnClickListener(BottomSheetClickListener(this, 0))
        binding.layoutClient.setOnClickListener(ChooseLibraryClickListener(this))
        binding.btnConfirm.setOnClickListener(DetailsActionClickListener(1, this))
        binding.edtContact.setOnEditorActionListener(SearchEditorActionListener(this))

        // Uses oa_2.b() when it is non-empty. Otherwise it uses the stored phone number with its
        // first character swapped for "+66": "0812345678" becomes "+66812345678". An empty stored
        // number gives "".
        val len = if (oa_2.b().length > 0) {
            oa_2.b()
        } else {
            if (SessionPrefs.getString("pref_phone_number").length == 0)
                ""
            else
                "+66${SessionPrefs.getString("pref_phone_number").substring(1)}"
        }

        // A prefilled number locks the contact field so it cannot be edited.
        if (len.isNotEmpty()) {
            binding.edtContact.apply {
                setText(len)
                isEnabled = false
            }
        }

        // Splits the name on single spaces. "Ann Marie Lee" gives first name "Ann" and last name
        // "Marie Lee", and both fields are locked. A one-word name fills neither field and leaves
        // both editable.
        if (SessionUtils.getFullName().isNotEmpty()) {
            SessionUtils.getFullName().split(" ").also { name ->
                if (name.size >= 2) {
                    binding.edtFirstName.run {
                        setText(name[0])
                        isEnabled = false
                    }
                    binding.edtLastName.run {
                        setText(name
                            .subList(1, name.size)
                            .joinToString(" "))
                        isEnabled = false
                    }
                }
            }
        }

        (requireActivity() as? androidx.appcompat.app.AppCompatActivity)?.also { hostActivity ->

            val defaultColor = ResourcesCompat.getColor(hostActivity.resources, R.color.colorGrey2, null)
            val accentColor = ResourcesCompat.getColor(hostActivity.resources, R.color.colorPrimary, null)

            // The saved primary colour is used only when a user name is stored and the pref parses
            // as a colour. Otherwise colorPrimary is used. In dark mode, colorGrey2 is applied
            // instead of either.
            val color = (if (SessionPrefs.getUserName()?.hasValue() == true) {
                SessionPrefs.getPref("pref_color_primary").toColorOrNull()
            } else {
                null
            }) ?: accentColor

            if (hostActivity.isDarkMode()) {
                hostActivity.applyStatusBarColor(defaultColor)
            } else {
                hostActivity.applyStatusBarColor(color)
            }
        }

        // Set bottom sheet logo when themed activity provides a resource.
        try {
            (requireActivity() as? ThemedActivity)?.also { themed ->
                try {
                    // When themeIconRes does not resolve to a resource, the catch falls back to
                    // the night or day login logo, chosen by v4_2.g. Any other failure only prints
                    // its stack trace.
                    binding.imgLogo.setImageResource(themed.themeIconRes)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    if (ex is Resources.NotFoundException) {
                        val logoRes = if (v4_2.g(this)) R.drawable.ic_login_logo_night else R.drawable.ic_login_logo
                        ContextCompat.getDrawable(requireContext(), logoRes)?.also { drawable ->
                            binding.imgLogo.setImageDrawable(drawable)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Title and button text depend on whether a stored value is present.
        SessionPrefs.getUserName().isNullOrEmpty().also { isEmpty ->
            binding.btnConfirm.text = if (isEmpty)
                // An empty or null user name shows RegisterModal_Title on both the button and the
                // title. Otherwise the button shows AddLibrary_AddBtn and the title shows
                // ChooseLibrary_AddLibraryTitle.
                getString(R.string.RegisterModal_Title)
            else
                getString(R.string.AddLibrary_AddBtn)
            binding.txtTitle.text = if (isEmpty)
                getString(R.string.RegisterModal_Title)
            else
                getString(R.string.ChooseLibrary_AddLibraryTitle)
        }

        // Request the last known location when fine location permission is granted.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // The last location is requested only when ACCESS_FINE_LOCATION is already granted.
        // Nothing here asks for the permission.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationClient.lastLocation.addOnSuccessListener(LocationHandler(this))
        }

        // activeClientKey is public and is set only by setActiveClient, so it is non-empty here
        // only if it was set before the view was created. When it is empty, the method returns
        // early and the layoutClient listener stays in place.
        if (activeClientKey.isNullOrEmpty()) {
            return
        }
        // Searches the public list first. Because also returns the found client, the non-public
        // list is searched only when the public list has no match or is null.
        publicClients?.find {
            (it.clientId == activeClientKey ||
                    it.clientCode == activeClientKey) }
            ?.also {
                setActiveClient(it)
            }
            ?: nonPublicClients?.find {
                (it.clientId == activeClientKey ||
                        it.clientCode == activeClientKey) }
                ?.also {
                    setActiveClient(it)
                }

        // Clears the client-chooser click even when neither list had a matching client.
        binding.layoutClient.setOnClickListener(null)
    }
}
