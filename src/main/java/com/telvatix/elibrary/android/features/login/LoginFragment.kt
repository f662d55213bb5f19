/*
 * Runs the login screen: it binds the form views, checks the entered credentials and starts the
 * login call on an activity-scoped LoginViewModel. onCreateView binds the required views.
 * onViewCreated reads the client list from the arguments, sets the logo, and registers the view
 * model observers and input listeners. attemptLogin checks the form model held in
 * loginRequestState before it launches login on the IO dispatcher. The isLoading, loginSuccess and
 * userSession observers are each given this fragment and react to the view model state, and the
 * host must implement OnForgotPasswordListener or onAttach throws.
 */
package com.telvatix.elibrary.android.features.login

import android.content.Context
import android.content.res.Resources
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
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.telvatix.elibrary.android.R
import com.google.android.gms.internal.measurement.v4_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.belnotra.openSingleSignOn
import app.belnotra.toggleKeyboard
import app.catalog.LoginClickListener as TogglePasswordClickListener
import app.login.ClientListLoadHandler
import app.login.LoginFieldErrorHandler
import app.login.login
import app.login.LoginProgressVisibility
import app.login.LoginViewModel
import app.login.NavigationClickListener
import app.login.PasswordChangeListener
import app.login.ShowPanelClickListener
import app.login.SubmitEditorActionListener
import app.login.UsernameChangeListener
import app.listeners.PasswordMaskTransformation
import app.listeners.ThemedActivity
import app.media.BundleCompat
import app.model.LoginFormModel
import app.register.TextChangeListener
import app.media.isValidPassword
import api.response.ClientListResponse
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.FragmentLoginBinding
import app.host.HostActivity

class LoginFragment : Fragment() {

    /**************************
     *                        *
     *          vars          *
     *                        *
     **************************/

    // host activity that handles the forgot-password action
    var forgotPasswordListener: OnForgotPasswordListener? = null

    // link to the view model
    lateinit var loginVm: LoginViewModel

    // private vars
    private var initialized = false
    @JvmField
    var clients: ArrayList<ClientListResponse.Client>? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every !! use in this class relies on
     * that window.
     */
    @JvmField
    var binding: FragmentLoginBinding? = null

    // whether the password is shown as typed (flipped by the toggle button)
    @JvmField
    var passwordVisible = false

    // password visibility icons, loaded on first use
    val passwordVisibleIcon by lazy {
        // requireContext runs only on the first read, so that read must happen while the fragment
        // is attached; the drawable is then cached for the life of this instance.
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_password_visible)
    }

    val passwordHiddenIcon by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_password_invisible)
    }

    val kioskPasswordVisibleIcon by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_kiosk_password_visible)
    }

    val kioskPasswordHiddenIcon by lazy {
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_kiosk_password_invisible)
    }

    /**************************
     *                        *
     *        methods         *
     *                        *
     **************************/

    // opens the library picker for the given clients, or shows a message when there are none
    fun showClientPicker(clients: List<ClientListResponse.Client?>?) {
        // A null list, or an empty result from filterNotNull, shows the no-data message instead of the
        // picker.
        val libraries = clients?.let { it.filterNotNull() }
        when {
            // Example: [null, A] filters to [A] and opens the picker with A, while [null] filters
            // to an empty list and passes the ChooseLibrary_NoData text to v4_2.o.
            libraries.isNullOrEmpty() -> getString(R.string.ChooseLibrary_NoData).also { msg ->
                v4_2.o(this, msg)
            }

            // The picker opens only while the fragment is added and the activity is a
            // HostActivity; otherwise a non-empty list does nothing, and the filtered list is
            // wrapped in a new ArrayList.
            isAdded -> (requireActivity() as? HostActivity).also { activity ->
                activity?.openSingleSignOn(clients = ArrayList(libraries))
            }
        }
    }

    // attempt login with the entered credentials.
    // If they are valid, the login api call is started.
    fun attemptLogin() {
        // drop the focus from both input fields
        binding!!.run {
            this.editUsername.clearFocus()
            this.editPassword.clearFocus()
        }
        val enableLoading = loginVm.isLoading
        // Loading is switched on before the checks and switched back off in every failing branch;
        // on success it stays on while the login call starts.
        enableLoading.value = true
        val loginRequestState = loginVm.loginRequestState
        val loginFormModel = loginRequestState.value
        val loginSuccess = loginVm.loginSuccess
        loginFormModel?.also {
            // check if username is not empty
            if (it.username.isEmpty()) {
                // invalidField records which field failed, 0 for the username and 1 for the
                // password, and it is set before loginSuccess so that an observer run
                // synchronously by the LiveData setter already reads the new value.
                it.invalidField = 0
                enableLoading.value = false
                loginSuccess.value = false
            }

            // check that the password is valid
            else if (it.password.isValidPassword()) {
                // Example: a non-empty username with a password that passes isValidPassword sets
                // only loginSuccess to true and leaves isLoading true.
                loginSuccess.value = true
            } else {
                it.invalidField = 1
                enableLoading.value = false
                loginSuccess.value = false
            }
        }
        // Without a form model nothing could be checked, so a fresh LoginFormModel is stored, both
        // flags are reset and no call starts.
        if (loginFormModel == null) {
            loginRequestState.value = LoginFormModel()
            loginSuccess.value = false
            enableLoading.value = false
        }
        // Setting value on the main thread takes effect at once, so this read sees the result of
        // this attempt, and the call starts only when validation passed.
        if (loginSuccess.value == true) {
            // start the login api call on the io dispatcher
            loginVm.viewModelScope.launch(Dispatchers.IO) {
                loginVm.login()
            }
        }
    }

    /**************************
     *                        *
     *     lifecycle stuff    *
     *                        *
     **************************/

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without OnForgotPasswordListener makes attaching fail with a RuntimeException, so
        // after a successful attach the listener is non-null.
        forgotPasswordListener = when {
            context is OnForgotPasswordListener -> context
            else -> throw RuntimeException("$context must implement OnForgotPasswordListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_login, container, false)

        // reports the first required view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Lookups followed by a throw are required views; the lookups for framePassword, loginForm
        // and txtPageTitle have no throw, never fail, and their results are not kept.
        val btnForgotPassword = ViewBindings.findChildViewById<Button>(view, R.id.btnForgotPassword)
            ?: throw missingView(R.id.btnForgotPassword)
        val btnLogin = ViewBindings.findChildViewById<Button>(view, R.id.btnLogin)
            ?: throw missingView(R.id.btnLogin)
        // btnSSO must be present but is not stored in the binding, so onViewCreated finds it again
        // by id.
        ViewBindings.findChildViewById<TextView>(view, R.id.btnSSO)
            ?: throw missingView(R.id.btnSSO)
        val btnTogglePassword = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnTogglePassword)
            ?: throw missingView(R.id.btnTogglePassword)
        val editPassword = ViewBindings.findChildViewById<EditText>(view, R.id.editPassword)
            ?: throw missingView(R.id.editPassword)
        val editUsername = ViewBindings.findChildViewById<EditText>(view, R.id.editUsername)
            ?: throw missingView(R.id.editUsername)
        val frameModal = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameModal)
            ?: throw missingView(R.id.frameModal)
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.framePassword)
        val imgAppLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAppLogo)
            ?: throw missingView(R.id.imgAppLogo)
        ViewBindings.findChildViewById<View>(view, R.id.loginForm)
        val progressLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressLoading)
            ?: throw missingView(R.id.progressLoading)
        ViewBindings.findChildViewById<TextView>(view, R.id.txtPageTitle)

        binding = FragmentLoginBinding(
            view,
            btnForgotPassword,
            btnLogin,
            btnTogglePassword,
            editPassword,
            editUsername,
            frameModal,
            imgAppLogo,
            progressLoading
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // When the username field is empty, the keyboard is shown for it after a 200 ms delay.
        if (binding!!.editUsername.text.isNullOrEmpty()) {
            // This scope is not tied to the fragment lifecycle, so the isAdded check after the
            // delay stops a detached fragment from touching the activity; the view work then moves
            // to the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                delay(200)
                when (isAdded) {
                    false -> return@launch
                    else -> withContext(Dispatchers.Main) {
                        val activity = this@LoginFragment.activity as? HostActivity
                        // The search runs through the whole activity view hierarchy and returns
                        // the first view with this id.
                        activity?.findViewById<EditText>(R.id.editUsername)
                            ?.also { edit ->
                                activity.toggleKeyboard(edit)
                            }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // read the clients passed in the arguments
        arguments?.also { args ->
            BundleCompat.getParcelableArrayListCompat<ClientListResponse.Client>(
                bundle = args,
                key = "public-register-activity-key-clients",
                clazz = ClientListResponse.Client::class.java
            )
                ?.also { result ->
                    clients = result as? ArrayList<ClientListResponse.Client>
                }
        }
        // Only a ThemedActivity host supplies a logo; with any other host the image from the
        // layout stays.
        val context = requireActivity() as? ThemedActivity
        context?.also { themed ->
            val themeIconId = themed.themeIconRes
            try {
                // A Resources.NotFoundException for the theme icon falls back to one of two
                // bundled logos chosen by v4_2.g; any other failure is printed and leaves the
                // image as it was.
                binding!!.imgAppLogo.setImageResource(themeIconId)
            } catch (ex: Throwable) {
                ex.printStackTrace()
                when (ex) {
                    is Resources.NotFoundException -> {
                        val defaultIcon =
                            if (v4_2.g(this))
                                R.drawable.ic_login_logo_night
                            else
                                R.drawable.ic_login_logo
                        val icon = ContextCompat.getDrawable(requireContext(), defaultIcon)
                        icon?.also { drawable ->
                            binding!!.imgAppLogo.setImageDrawable(drawable)
                        }
                    }

                    else -> {
                        // won't bother doing anything
                    }
                }
            }
        }

        // Scoped to the activity, so the view model and its state are shared with everything else
        // in that activity and survive a recreation of this fragment's view.
        loginVm = ViewModelProvider(requireActivity())[LoginViewModel::class.java]

        // observe api progress livedata
        loginVm.isLoading.observe(viewLifecycleOwner, LoginProgressVisibility(this))

        // watch for api call login related results & set up appropriate views
        loginVm.loginSuccess.observe(viewLifecycleOwner, LoginFieldErrorHandler(this))

        // The observers are bound to viewLifecycleOwner, so onDestroyView removes them and a
        // recreated view registers fresh ones without duplicates.
        loginVm.userSession.observe(viewLifecycleOwner, ClientListLoadHandler(this))

        binding!!.apply {

            // attach click listeners to the buttons
            btnTogglePassword.setOnClickListener(TogglePasswordClickListener(1, this@LoginFragment))
            // The password field starts masked, which matches the initial false of
            // passwordVisible.
            editPassword.transformationMethod = PasswordMaskTransformation()
            btnForgotPassword.setOnClickListener { forgotPasswordListener?.onForgotPasswordClicked() }
            frameModal.setOnClickListener(ShowPanelClickListener(this@LoginFragment))
            btnLogin.setOnClickListener { attemptLogin() }

            // listen to editText change events, to clear any previous error icons
            editUsername.addTextChangedListener(TextChangeListener(UsernameChangeListener(this@LoginFragment)))
            editPassword.addTextChangedListener(TextChangeListener(PasswordChangeListener(this@LoginFragment)))
            editPassword.setOnEditorActionListener(SubmitEditorActionListener(this@LoginFragment))

            val navigationListener = NavigationClickListener(0, this@LoginFragment)

            // btnSSO is looked up again through the fragment's view; if that view is null, the
            // navigation listener is not attached.
            this@LoginFragment.view?.findViewById<TextView>(R.id.btnSSO)?.also { view -> view.setOnClickListener(navigationListener) }

            // request focus on the username editText field at start
            editUsername.requestFocus()

            btnLogin.also { view ->
                try {
                    // The button background is tinted with colorPrimary using SRC_ATOP, which
                    // keeps the drawable's own shape; a missing background is skipped and any
                    // failure is only printed.
                    val prefColor = ResourcesCompat.getColor(view.context.resources, R.color.colorPrimary, null)
                    // set drawable color filter on the background
                    view.background?.colorFilter = PorterDuffColorFilter(prefColor, PorterDuff.Mode.SRC_ATOP)
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /***********************
     *                     *
     *      interface      *
     *                     *
     ***********************/

    interface OnForgotPasswordListener {
        fun onForgotPasswordClicked()
    }

    companion object {
        const val ARG_DEFAULT = 0
    }
}
