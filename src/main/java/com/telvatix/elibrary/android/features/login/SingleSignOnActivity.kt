/*
 * Lists the clients passed in the launching intent and starts single sign-on for the one the user
 * picks. A tap in ClientsAdapter arrives in onClientSelected. That method either asks
 * LoginViewModel for the SSO URL at once, or stores the choice as pending and opens the public
 * register screen, with onResume continuing later. The view model's isLoading, ssoUrlResult and
 * removeDeviceState streams drive progress, SSO page launch and client handling through their
 * observers. onSingleSignOnSuccess needs clientInfo, ssoToken and returnCode set first, and
 * dismissing the device popup runs submitLogin.
 */
package com.telvatix.elibrary.android.features.login

import EmptyClientListHandler
import app.belnotra.openPublicRegister
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ThemedActivity
import app.bridge.SingleSignOnResultHandler
import app.catalog.NotificationTokenListener
import app.catalog.TopInsetsListener
import com.google.firebase.messaging.FirebaseMessaging
import com.telvatix.elibrary.android.R
import app.contact.ClickListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import app.files.SessionUtils
import app.login.LoginViewModel
import app.login.loginWithSsoJob
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.LoginViewModelFactory
import app.login.MultiActionClickListener
import app.login.SsoClientListHandler
import app.login.SsoProgressVisibility
import app.login.SsoResultHandler
import app.login.SsoUsernameWatcher
import app.login.SwitchEditorActionListener
import app.login.SwitchFocusChangeListener
import app.login.SwitchTextClickListener
import app.media.BundleCompat
import app.media.NetworkUtils
import app.media.StringUtils
import app.media.hideSystemBars
import app.media.setStatusBarColor2
import app.media.showToast
import api.response.ClientListResponse
import app.session.SessionPrefs
import util.getClientTitle
import app.ui.binding.ActivityLoginSsoBinding

class SingleSignOnActivity() : ThemedActivity(),
    ClientsAdapter.OnClientSelectedListener,
    DevicePopupFragment.DialogDismissListener {

    companion object {
        const val INITIAL_VALUE = 0
    }

    lateinit var clientAdapter: ClientsAdapter

    /**
     * The same list instance is given to ClientsAdapter, so it is filled from the intent before
     * the adapter is built.
     */
    private val clients: ArrayList<ClientListResponse.Client> = ArrayList()
    lateinit var binding: ActivityLoginSsoBinding
    lateinit var viewModel: LoginViewModel
    /**
     * email, accessToken and password are read only in submitLogin, which picks the credentials to
     * save from them.
     */
    private var email: String? = null
    private var accessToken: String? = null
    private var password: String? = null
    /**
     * Set only when a registered client without accepted terms is chosen; onResume compares
     * pendingClientName with SessionUtils.emptyText to decide whether to continue.
     */
    private var pendingClientName: String? = null
    private var pendingClientId: String? = null

    // the values that the SSO page returned (SingleSignOnResultHandler)
    @JvmField
    var clientInfo: String? = null
    @JvmField
    var ssoToken: String? = null
    @JvmField
    var returnCode: String? = null

    /**
     * The SSO page signed the member in: the returned code and tokens are traded for a session.
     */
    fun onSingleSignOnSuccess() {
        // Runs on the IO dispatcher in viewModelScope, so it outlives activity recreation and is
        // cancelled only when the view model is cleared. Missing values are passed as empty
        // strings via orEmpty.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            loginWithSsoJob(returnCode.orEmpty(), ssoToken.orEmpty(), clientInfo.orEmpty(), null, viewModel)
        }
    }

    /**
     * Registered during construction, as registerForActivityResult requires.
     */
    val ssoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SingleSignOnResultHandler(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.activity_single_sign_on, null, false) as FrameLayout
        binding = ActivityLoginSsoBinding.bind(root)
        setContentView(root)

        val toolbar = findViewById<View>(R.id.toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(
            toolbar,
            TopInsetsListener(1)
        )

        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                val clients = BundleCompat.getParcelableArrayListCompat(
                    extras,
                    "public-register-activity-key-clients",
                    ClientListResponse.Client::class.java
                )
                // The list is replaced only when the extra is present; otherwise it stays empty
                // and onEmptyList runs at the end of onCreate.
                if (clients != null) {
                    this.clients.clear()
                    this.clients.addAll(clients)
                }
            }
        }

        FirebaseMessaging.getInstance().token.addOnCompleteListener(NotificationTokenListener())

        viewModel = ViewModelProvider(
            this,
            LoginViewModelFactory()
        )[LoginViewModel::class.java]

        viewModel.isLoading.observe(
            this,
            SsoProgressVisibility(this)
        )

        viewModel.ssoUrlResult.observe(
            this,
            SsoResultHandler(this)
        )

        viewModel.removeDeviceState.observe(
            this,
            SsoClientListHandler(this)
        )

        clientAdapter = ClientsAdapter(clients, this)
        binding.recyclerClient.apply {
            this.adapter = this@SingleSignOnActivity.clientAdapter
            this.layoutManager = LinearLayoutManager(this@SingleSignOnActivity)
        }

        // All theming shares one try. If any step throws, the remaining steps, including
        // applyButtonTint and applyThemeColors, are skipped and the error is only printed. In
        // light mode, a stored primary color that toColorIntOrNull cannot parse makes the !!
        // throw, and Color.parseColor throws on an unparsable on-primary value.
        try {
            val backgroundColor = if (NetworkUtils.isDarkMode(this)) {
                ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            } else {
                val prefValue = SessionPrefs.getPref("pref_color_primary")
                StringUtils.toColorIntOrNull(prefValue)!!
            }
            binding.toolbar.setBackgroundColor(backgroundColor)

            val iconColor = SessionPrefs.getPref("pref_color_on_primary")

            // Worked case: light mode with pref "#FF0000" gives a red title; dark mode or an empty
            // pref gives white.
            val tint = if (NetworkUtils.isDarkMode(this) || iconColor.isEmpty()) {
                Color.WHITE
            } else {
                Color.parseColor(iconColor)
            }
            binding.txtTitle.setTextColor(tint)

            applyButtonTint()
            applyThemeColors()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        binding.editSearchKeyword.apply {
            this.setOnEditorActionListener(SwitchEditorActionListener(0, this@SingleSignOnActivity))
            this.addTextChangedListener(SsoUsernameWatcher(this@SingleSignOnActivity))
            this.setOnFocusChangeListener(SwitchFocusChangeListener(0, this@SingleSignOnActivity))
        }
        binding.btnClearText.setOnClickListener(SwitchTextClickListener(0, this))
        binding.btnSearch.setOnClickListener(MultiActionClickListener(0, this))
        binding.btnBack.setOnClickListener(ClickListener(2, this))

        // Runs on each creation where no clients came in the intent.
        if (clients.isEmpty()) {
            EmptyClientListHandler.onEmptyList()
        }
    }

    override fun onClientSelected(
        clientId: String,
        clientName: String,
        isRegistered: Boolean,
        client: ClientListResponse.Client
    ) {
        // Unregistered clients, and registered ones whose client.clientId is in the accepted
        // terms, request the SSO URL at once. Only a registered client with terms not yet accepted
        // is deferred.
        if (isRegistered) {
            val acceptedTerms = SessionPrefs.getAcceptedTerms()
            val clientID = client.clientId
            val hasAcceptedTerms = acceptedTerms.contains(clientID)

            if (hasAcceptedTerms) {
                viewModel.getSsoUrl(clientId, clientName)
            } else {
                // Remember the selection so the login can continue in onResume
                pendingClientId = clientId
                pendingClientName = clientName
                // Global state set before leaving for the register screen, alongside the pending
                // id and name kept here.
                SessionUtils.otpPending = true
                val title = getClientTitle(client)
                val title2 = getClientTitle(client)
                this.openPublicRegister(title, title2, null)
            }
        } else {
            viewModel.getSsoUrl(clientId, clientName)
        }
    }

    private fun applyThemeColors() {
        val textColor = ResourcesCompat.getColor(resources, R.color.colorGrey2, null)
        val userName = SessionPrefs.getUserName()

        // The stored primary color is used only when a saved user name has content; if it does not
        // parse, colorPrimary is used instead.
        val primaryColor = if (userName != null && StringUtils.hasContent(userName)) {
            StringUtils.toColorIntOrNull(SessionPrefs.getPref("pref_color_primary"))
                ?: ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        } else {
            ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        }

        // Dark mode colors the status bar with colorGrey2 whatever the stored theme.
        if (NetworkUtils.isDarkMode(this)) {
            this.setStatusBarColor2(textColor)
        } else {
            this.setStatusBarColor2(primaryColor)
        }
    }
    private fun applyButtonTint() {
        // Both branches apply the same SRC_ATOP filter to the clear and back icons, differing only
        // in the gray: colorGrey1 in dark mode, colorGrey3 otherwise. A button without a drawable
        // is skipped by the safe call.
        if (NetworkUtils.isDarkMode(this)) {
            val disabledTintColor = ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            val colorFilter = PorterDuffColorFilter(disabledTintColor, PorterDuff.Mode.SRC_ATOP)
            binding.btnClearText.drawable?.colorFilter = colorFilter
            binding.btnBack.drawable?.colorFilter = colorFilter
        } else {
            val disabledTintColor = ResourcesCompat.getColor(resources, R.color.colorGrey3, null)
            val colorFilter = PorterDuffColorFilter(disabledTintColor, PorterDuff.Mode.SRC_ATOP)
            binding.btnClearText.drawable?.colorFilter = colorFilter
            binding.btnBack.drawable?.colorFilter = colorFilter
        }
    }

    override fun onStart() {
        super.onStart()
        this.hideSystemBars()
    }

    override fun onResume() {
        super.onResume()
        // Continues the login deferred in onClientSelected, using the pending client id and name
        // saved there. It runs only when SessionUtils.emptyText equals pendingClientName, and
        // SessionUtils.emptyText is then overwritten with "".
        if (SessionUtils.emptyText == pendingClientName) {
            viewModel.getSsoUrl(pendingClientId.toString(), pendingClientName.toString())
            SessionUtils.emptyText = ""
        }
    }

    private fun submitLogin() {
        // An access token takes priority over email and password, and the pair is used only when
        // both are non-empty. Example: accessToken "" with email "a" and a null password shows the
        // warning toast.
        when {
            !accessToken.isNullOrEmpty() -> viewModel.saveUserDetails(accessToken = accessToken)

            !email.isNullOrEmpty() && !password.isNullOrEmpty() -> viewModel.saveUserDetails(
                email = email,
                password = password
            )

            else -> this.showToast(stringId = R.string.warning_single_sign_on_incomplete)
        }
    }

    /**
     * Closing the device popup is what triggers saving the stored credentials.
     */
    override fun onDialogDismissed() {
        submitLogin()
    }
}
