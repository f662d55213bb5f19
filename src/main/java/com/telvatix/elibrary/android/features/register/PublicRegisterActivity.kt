/*
 * Runs the screen where a user picks a library client and registers with an email address or a
 * phone number, starting from client lists, a location and optional QR data passed in the
 * launching intent's extras. onCreate wires RegisterViewModel and LoginViewModel LiveData to
 * separate observer classes and the views to separate listener classes, each handed this activity,
 * then decides whether to auto-pick a client, show the client list fragment, or leave.
 * onClientPicked fills the client card, syncs the consent checkboxes and launches
 * setActiveClientCoroutine. submitRegister sends the location, selected key, code and QR data to
 * the view model. The OTP and consent flags live in SessionUtils and are read and written here and
 * by the listeners.
 */
package com.telvatix.elibrary.android.features.register

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.TypedValue
import android.view.View
import android.webkit.URLUtil
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.response.ClientListResponse.Client
import app.belnotra.showTermsOfUse
import app.banner.OptionClickListener as CheckBoxTermClickListener
import app.banner.RegisterClickDispatcher as RegisterBtnListener
import app.category.RegisterClickListener as CheckBoxPrivacyClickListener
import app.files.SessionUtils
import app.listeners.ThemedActivity
import app.request.OtpRegisterRequestBody as LocationHelper
import app.login.LoginViewModel
import app.login.LoginViewModelFactory
import app.media.ImageLoader
import app.media.NetworkUtils
import app.media.StringUtils
import app.media.getParcelableArrayListCompat
import app.media.hideKeyboard
import app.media.loadImage
import app.media.hideSystemBars
import app.media.setStatusBarColor2
import app.media.showToast
import app.model.AccountType
import app.overview.NavClickListener
import app.overview.ActionClickListener as OverviewClickListener
import app.books.viewmodel.DialogClickListener as AddPinClickListener
import app.register.ActionClickListener
import app.register.invalidQrCodeCoroutine
import app.register.LoadingObserver
import app.register.ProgressVisibilityHandler
import app.register.PublicRegisterEditorActionListener
import app.register.PublicRegisterNoopClickListener
import app.register.PublicRegisterSubmitClickListener
import app.register.RegisterResultObserver
import app.register.RegisterTypeHandler
import app.register.RegisterViewModel
import app.register.RegisterViewModelFactory
import app.register.setActiveClientCoroutine
import app.register.ThemeConfigObserver
import app.register.ThemePreviewLoader
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.binding.ClientListBinding

/**
 * Every field is a public var, so the listener and observer classes built with this activity as an
 * argument can read and change them.
 */
class PublicRegisterActivity : ThemedActivity(), ClientListPagerFragment.Listener {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Both coordinates stay 0.0 when the extras lack them, because Bundle.getDouble returns 0.0
     * for a missing key.
     */
    var latitude = 0.0
    var longitude = 0.0
    var registrationCode = ""
    /**
     * Null when the intent carries no extras; an empty string when extras exist but have no QR
     * entry, since getString is given "" as its default.
     */
    var qrCodeData: String? = null
    /**
     * Starts as the key parsed from the QR data and is replaced in onClientPicked; onNavigateBack
     * treats null and "" alike as "no client chosen".
     */
    var selectedClientKey: String? = null
    var selectedLibraryName: String? = null
    var nonPublicClientList: ArrayList<Client>? = null
    var publicClientList: ArrayList<Client>? = null
    /**
     * Set only in onClientPicked; clientFlagHidden is true only for a domain-restricted client
     * that lists at least one domain, and showEmailMode uses it to show the domain line.
     */
    var clientFlagActive = false
    var clientFlagHidden = false
    /**
     * onResume reads this to re-enter phone mode after the activity comes back.
     */
    var emailMode = true
    var domainText = ""
    lateinit var registerVm: RegisterViewModel
    lateinit var binding: ClientListBinding
    /**
     * Registered in a field initializer so registration happens before the activity is started;
     * the empty callback ignores any result.
     */
    val qrScanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything below touches a view, including showEmailMode and
        // the observers that may fire on attach.
        binding = ClientListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent?.extras?.let { bundle ->
            nonPublicClientList =
                bundle.getParcelableArrayListCompat("non-public-client-list", Client::class.java)
            publicClientList =
                bundle.getParcelableArrayListCompat("public-client-list", Client::class.java)
            longitude = bundle.getDouble("public-register-longitude")
            latitude = bundle.getDouble("public-register-latitude")
            // With a bundle present, data is never null here, so a missing QR entry yields
            // qrCodeData "" and selectedClientKey "", as does a QR string that parses to null or
            // has no clientKey.
            bundle.getString("qr-code-data", "")?.let { data ->
                qrCodeData = data
                selectedClientKey = StringUtils.parseQrCode(data)?.clientKey ?: ""
            }
        }
        // The provider keeps one RegisterViewModel per activity across configuration changes, so
        // observers attach to the same LiveData after a rotation.
        registerVm = ViewModelProvider(
            this,
            RegisterViewModelFactory()
        )[RegisterViewModel::class.java].apply {
            profileAdded.observe(this@PublicRegisterActivity, Observer(LoadingObserver(this@PublicRegisterActivity)))
            uiState.observe(
                this@PublicRegisterActivity,
                Observer(RegisterResultObserver(this@PublicRegisterActivity))
            )
            resetEvent.observe(
                this@PublicRegisterActivity,
                Observer(ThemeConfigObserver(this@PublicRegisterActivity))
            )
            contactType.observe(
                this@PublicRegisterActivity,
                Observer(RegisterTypeHandler(this@PublicRegisterActivity))
            )
        }
        // LoginViewModel is used here only for its loading flag, which drives the progress
        // overlay.
        val loginVm = ViewModelProvider(
            this,
            LoginViewModelFactory()
        )[LoginViewModel::class.java]
        loginVm.isLoading.observe(
            this@PublicRegisterActivity,
            Observer(ProgressVisibilityHandler(activity = this@PublicRegisterActivity))
        )
        // With an OTP flow pending the email layout is not applied; the single sign-on branch
        // below sets up the screen instead.
        if(!SessionUtils.otpPending) showEmailMode()

        with(binding) {
            layoutClientList.setOnClickListener(PublicRegisterNoopClickListener())
            btnBack.setOnClickListener(OverviewClickListener(this@PublicRegisterActivity, 2))
            btnAction.setOnClickListener(ActionClickListener(this@PublicRegisterActivity, 0))
            layoutClient.setOnClickListener(RegisterBtnListener(this@PublicRegisterActivity, 2))
            btnConfirm.setOnClickListener(PublicRegisterSubmitClickListener(this@PublicRegisterActivity))
            txtSwitchRegisterType.setOnClickListener(NavClickListener(this@PublicRegisterActivity, 2))
            txtDomain.setOnClickListener(AddPinClickListener(1, this@PublicRegisterActivity))
            edtContact.setOnEditorActionListener(PublicRegisterEditorActionListener(this@PublicRegisterActivity))
            // The terms and privacy rows are shown unconditionally; their checked state comes from
            // onClientPicked and onResume.
            layoutPrivacy.visibility = View.VISIBLE
            layoutTerms.visibility = View.VISIBLE
            imgCheckTerms.setOnClickListener(CheckBoxTermClickListener(this@PublicRegisterActivity, 1))
            imgCheckPrivacy.setOnClickListener(CheckBoxPrivacyClickListener(this@PublicRegisterActivity, 1))


            // Colour choice: dark mode always uses colorGrey2; otherwise colorPrimary, replaced by
            // the saved primary colour pref when a user name is stored and that pref parses to a
            // colour.
            val secondaryColor = ResourcesCompat.getColor(resources, R.color.colorGrey2, null)
            var primaryColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            val userName = SessionPrefs.getUserName()
            if (userName != null && StringUtils.hasText(userName)) {
                primaryColor = StringUtils.parseColor(SessionPrefs.getPref("pref_color_primary"))?.toInt() ?: primaryColor
            }
            val statusBarColor = if (NetworkUtils.isDarkMode(this@PublicRegisterActivity)) secondaryColor else primaryColor

            this@PublicRegisterActivity.setStatusBarColor2(statusBarColor)
            val iconResourceId = themeIconRes
            // themeIconRes may not resolve; a Resources.NotFoundException falls back to the day or
            // night login logo, while any other throwable is only printed and leaves the image
            // unchanged.
            try {
                imgLogo.setImageResource(iconResourceId)
            } catch (e: Throwable) {
                e.printStackTrace()
                if (e is Resources.NotFoundException) {
                    val logoResourceId = if (NetworkUtils.isDarkMode(this@PublicRegisterActivity)) R.drawable.ic_login_logo_night else R.drawable.ic_login_logo
                    val drawable = ContextCompat.getDrawable(this@PublicRegisterActivity, logoResourceId)
                    drawable?.let { imgLogo.setImageDrawable(it) }
                }
            }

            // A stored user name means a library is already added, so title and button read as
            // "add library"; otherwise both show the register title.
            if (!SessionUtils.otpPending) {
                val isAddedLibrary = !SessionPrefs.getUserName().isNullOrEmpty()
                if (isAddedLibrary){
                    txtTitle.text = getString(R.string.ChooseLibrary_AddLibraryTitle)
                    btnConfirm.text = getString(R.string.AddLibrary_AddBtn)
                }else{
                    val registerText = getString(R.string.Register_Title)
                    txtTitle.text = registerText
                    btnConfirm.text = registerText
                }
            }

        }

        // Cases: no client lists at all leads back; lists with no key and no QR data lead to the
        // OTP branch or the list fragment; QR data without a key gives the invalid-QR path; a key
        // picks the matching client.
        if (!nonPublicClientList.isNullOrEmpty() || !publicClientList.isNullOrEmpty()) {
            if (selectedClientKey.isNullOrEmpty()) {
                if (qrCodeData.isNullOrEmpty()) {
                    // Single sign-on path: the contact field is hidden, the client row is disabled
                    // and the first public client is picked; with no public clients nothing is
                    // picked, and non-public clients are not considered here.
                    if (SessionUtils.otpPending) {
                        binding.txtTitle.text =
                            "ลงชื่อเข้าใช้ด้วย \nSingle sign-on"
                        binding.edtContact.visibility = View.GONE
                        binding.layoutClient.isEnabled = false
                        publicClientList?.firstOrNull()?.let {
                            selectedLibraryName = it.clientName
                            onClientPicked(it)
                        }
                    }else{
                        binding.layoutClientList.visibility = View.VISIBLE
                        // The fragment goes on the back stack as "client-list", the same name
                        // popClientListFragment pops to.
                        val tr = supportFragmentManager.beginTransaction()
                        tr.add(
                            R.id.fragmentContainer,
                            ClientListPagerFragment.Companion.Factory.newInstance(
                                nonPublicClientList,
                                publicClientList,
                                false
                            )
                        )
                        tr.addToBackStack("client-list")
                        tr.commit()
                    }
                } else {
                    // QR code data was given but held no client key
                    this.showToast("Invalid QR Code data")
                    // Launched in the view model's scope, so the coroutine is cancelled when the
                    // view model is cleared.
                    registerVm.viewModelScope.launch(Dispatchers.IO) { invalidQrCodeCoroutine(this@PublicRegisterActivity) }
                }
            } else {
                // A client matches on either clientKey or clientUid; the public list is searched
                // first, so a key present in both lists picks the public entry.
                val client = publicClientList?.find {
                    (it.clientKey == selectedClientKey) || (it.clientUid == selectedClientKey)
                }
                if (client != null) {
                    onClientPicked(client)
                } else {
                    nonPublicClientList?.find {
                        (it.clientKey == selectedClientKey) || (it.clientUid == selectedClientKey)
                    }?.let {
                        onClientPicked(it)
                    }
                }
                // The client row stops responding to taps whether or not a match was found, since
                // the QR data fixes the client.
                binding.layoutClient.setOnClickListener(null)
            }
        } else {
            // With no client lists there is nothing to register against, so a back press is
            // dispatched.
            onBackPressedDispatcher.onBackPressed()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // These flags live in SessionUtils, outside this activity, and are reset here so an OTP or
        // consent state does not leak into the next screen; a configuration change keeps them.
        if (!isChangingConfigurations) {
            SessionUtils.otpPending = false
            SessionUtils.termsAccepted = false
            SessionUtils.privacyAccepted = false
        }
    }

    /**
     * A chosen client means the list fragment sits over the form and is popped; otherwise the
     * screen closes.
     */
    override fun onNavigateBack() {
        hideProgress()
        if(!selectedClientKey.isNullOrEmpty()){
            popClientListFragment()
        }else{
            finish()
        }
    }
    override fun onResume() {
        super.onResume()
        // Replays a tap on the switch text through its listener so phone mode is shown again after
        // resume.
        if (!emailMode) {
            binding.txtSwitchRegisterType.performClick()
        }
        // Only checked icons are restored here; unchecked icons are left as they are.
        if (SessionUtils.termsAccepted) {
            binding.imgCheckTerms.setImageResource(R.drawable.ic_box_clicked)
        }
        if (SessionUtils.privacyAccepted) {
            binding.imgCheckPrivacy.setImageResource(R.drawable.ic_box_clicked)
        }
    }

    /**
     * The confirm button background is re-tinted with colorPrimary on every start; any failure is
     * printed and ignored.
     */
    override fun onStart() {
        super.onStart()
        this.hideSystemBars()
        binding.btnConfirm.apply {
            try {
                val color = ResourcesCompat.getColor(context.resources, R.color.colorPrimary, null)
                val drawable = background
                drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onClientSelected(clientKey: String?, clientName: String?) {

    }

    override fun onSearchSubmitted(text: String, clientKey: String, rememberMe: Boolean) {

    }

    override fun onSearchTextChanged(txtFilter: String) {
        // Forwards the list's search text to the view model's filter.
        registerVm.setTextFilter(txtFilter)
    }

    override fun onClientPicked(client: Client) {
        this.hideKeyboard(null)
        showProgress()

        // A client whose key is in the stored accepted-terms set gets both consent boxes checked;
        // any other client resets both flags and icons, so consent never carries over between
        // clients.
        if (SessionPrefs.getAcceptedTerms().contains(client.clientKey)) {
            SessionUtils.termsAccepted = true
            SessionUtils.privacyAccepted = true
            binding.imgCheckTerms.setImageResource(R.drawable.ic_box_clicked)
            binding.imgCheckPrivacy.setImageResource(R.drawable.ic_box_clicked)
        } else {
            SessionUtils.termsAccepted = false
            SessionUtils.privacyAccepted = false
            binding.imgCheckTerms.setImageResource(R.drawable.ic_box_not_click)
            binding.imgCheckPrivacy.setImageResource(R.drawable.ic_box_not_click)
        }

        // Domains are joined with ", " and the leading separator removed, e.g. ["x.org", "y.org"]
        // gives ", x.org, y.org" and then "x.org, y.org".
        var domainNames = ""
        binding.apply {
            imgClientLogo.loadImage(client.logoUrl ?: "", isCircle = true)
            txtClientDetail.text = client.clientTitle ?: ""
            txtClientName.text = client.clientName ?: ""
            txtDomain.visibility = View.GONE
            if (client.phoneRegisterEnabled == true) {
                txtSwitchRegisterType.visibility = View.VISIBLE
            } else {
                txtSwitchRegisterType.visibility = View.GONE
            }
            val domainList = client.domains
            if (!domainList.isNullOrEmpty()) {
                for (domain in domainList) {
                    domainNames += ", $domain"
                }
                domainNames = domainNames.removePrefix(", ")
                domainText = getString(R.string.Register_Domain, domainNames)
                txtDomain.text = domainText
                // The domain line shows only for a domain-restricted client while the current
                // contact type is EMAIL.
                if (client.domainRestricted == true && registerVm.contactType.value == AccountType.EMAIL) {
                    txtDomain.visibility = View.VISIBLE
                } else {
                    txtDomain.visibility = View.GONE
                }
            }
        }
        // Falls back to clientUid when clientKey is null, matching the lookup in onCreate.
        selectedClientKey = client.clientKey ?: client.clientUid
        clientFlagActive = client.activeFlag ?: false
        clientFlagHidden = client.domainRestricted == true && domainNames.isNotEmpty()

        // Runs on a new IO scope with this activity passed in, after selectedClientKey and the
        // flags above are set.
        CoroutineScope(Dispatchers.IO).launch { setActiveClientCoroutine(this@PublicRegisterActivity) }
    }

    /**
     * Stores host, clientName and logoUrl in pendingToken, pendingCode and pendingDomain; the
     * theme preview loads only when host is non-null, though progress is shown either way.
     */
    override fun onClientUpdated(host: String?, clientName: String?, logoUrl: String?) {
        this.showProgress()
        pendingToken = host
        pendingCode = clientName
        pendingDomain = logoUrl
        val registerVm = registerVm
        if (host != null) {
            registerVm.viewModelScope.launch(Dispatchers.IO, block = ThemePreviewLoader(registerVm, host))
        }
    }

    override fun onClientRegistered(host: String?, email: String?) {

    }

    override fun onCancel() {

    }

    var clientCallback: LocationHelper.Location2? = null
    var pendingToken: String? = null
    var pendingCode: String? = null
    var pendingDomain: String? = null

    /**
     * A missing client key is sent as "-" and empty QR data as null.
     */
    fun submitRegister(code: String) {
        registrationCode = code
        registerVm.updateLocation(
            latitude,
            longitude,
            selectedClientKey ?: "-",
            code,
            qrCodeData?.takeIf { it.isNotEmpty() }
        )
    }

    /**
     * Email mode clears the field, removes any length cap and shows the domain line only when
     * clientFlagHidden is set.
     */
    fun showEmailMode() {
        binding.apply {
            txtSwitchRegisterType.text = getString(R.string.txt_register_with_phone_number)
            txtTitle.text = getString(R.string.Register_Title)
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30F)
            edtContact.text.clear()
            edtContact.hint = getString(R.string.Register_PlaceHolderEmail)
            edtContact.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            edtContact.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(Int.MAX_VALUE))
            edtContact.requestFocus()
            txtDomain.visibility = if (clientFlagHidden) View.VISIBLE else View.GONE
        }
        emailMode = true
    }

    /**
     * Phone mode clears the field, takes digits only, caps input at 10 characters and always hides
     * the domain line.
     */
    fun showPhoneMode() {
        binding.apply {
            txtSwitchRegisterType.text = getString(R.string.txt_register_with_email)
            txtTitle.text = getString(R.string.RegisterOther_Title)
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
            edtContact.text.clear()
            edtContact.hint = getString(R.string.Register_PhonePlaceholder)
            edtContact.inputType = InputType.TYPE_CLASS_NUMBER
            edtContact.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
            edtContact.requestFocus()
            txtDomain.visibility = View.GONE
        }
        emailMode = false
    }

    fun hideProgress() {
        binding.layoutProgress.visibility = View.GONE
    }
    fun showProgress() {
        binding.layoutProgress.visibility = View.VISIBLE
    }


    /**
     * Any throwable raised while choosing or showing the page is printed and ignored.
     */
    fun openWebLink() {
        try {
            // The flag that the box's listener set names the page: the terms of use when set, the
            // privacy policy otherwise (NavigationClickListener reads it on return).
            val url = if (SessionUtils.rentalStateChanged) SessionUtils.getTermsOfUseUrl() else SessionUtils.getPrivacyPolicyUrl()
            // An empty URL opens nothing; a valid URL goes as the first argument of
            // showTermsOfUse, anything else as the second.
            if(url.isEmpty()) return
            if(URLUtil.isValidUrl(url)){
                showTermsOfUse(url, null)
            }else{
                showTermsOfUse(null, url)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun popClientListFragment() {
        try {
            // Flags 0 keep the named "client-list" entry itself on the stack.
            supportFragmentManager.popBackStack("client-list", 0)
            // hide the list overlay once the pop has settled
            CoroutineScope(Dispatchers.IO).launch {
                // The wait runs on IO, then the view change moves to the main thread; the
                // isDestroyed check keeps the binding untouched after the activity is destroyed.
                delay(700)
                withContext(Dispatchers.Main) {
                    if (isDestroyed) return@withContext
                    binding.layoutClientList.visibility = View.GONE
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
