/*
 * Runs the registration screen for a sign-up whose email, key prefix, one-time code and location
 * arrive as intent extras. onCreate binds the views and copies the extras into fields. It then
 * locks the email field and wires RegisterViewModel LiveData, text, editor and click listeners to
 * handler objects that hold this activity. Last it applies staff-id visibility and theme colors.
 * onStart focuses the name field and tints the confirm button. submitRegistration hands the stored
 * values to RegisterPublicContinuation on the ViewModel's scope, so binding, registerVm and the
 * extras must be set by onCreate first.
 */
package com.telvatix.elibrary.android.features.register

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import app.banner.RegisterPasswordToggleDispatcher
import app.catalog.ActionClickListener
import com.telvatix.elibrary.android.R
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.PasswordMaskTransformation
import app.listeners.ThemedActivity
import app.media.BundleCompat
import app.media.NetworkUtils
import app.media.StringUtils
import app.media.setStatusBarColor2
import app.register.NoLocationTextIHandler
import app.register.RegisterPublicContinuation
import app.register.NoLocationTextGHandler
import app.register.NoLocationFocusHandler
import app.register.NoLocationLoadingHandler
import app.register.NoLocationResultHandler
import app.register.NoLocationTextHHandler
import app.register.RegisterNoLocationEditorActionListener
import app.register.RegisterViewModel
import app.register.RegisterViewModelFactory
import app.register.ShowKeyboardRunnable
import app.register.NoLocationTextJHandler
import app.register.TextChangeListener
import app.request.OtpRegisterRequestBody
import app.session.SessionPrefs
import app.ui.binding.RegisterNoLocationBinding

class RegisterNoLocationActivity : ThemedActivity() {

    /**
     * keyPrefix, email, otp and location are set only from intent extras in onCreate; an absent
     * extra leaves its field null.
     */
    var keyPrefix: String? = null
    var email: String? = null
    var otp: String? = null
    var location: OtpRegisterRequestBody.Location2? = null
    /**
     * Stays false when no email extra was given, because it is computed only from that extra.
     */
    var emailValid: Boolean = false
    /**
     * Assigned in onCreate after the three observers are attached; it must be set before
     * submitRegistration runs.
     */
    lateinit var registerVm: RegisterViewModel

    var unusedFlag = false
    lateinit var binding: RegisterNoLocationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // Inflate the layout and bind its views, failing on the first one that is missing
        val rootView = layoutInflater.inflate(R.layout.activity_register_no_location, null, false)
        // Each lookup casts to the widget type the binding needs. A view missing from the layout
        // throws a NullPointerException naming its resource, and a view of another type fails the
        // cast.
        val btnConfirm = ViewBindings.findChildViewById<View>(rootView, R.id.btnConfirm) as Button?
            ?: throw missingViewError(rootView, R.id.btnConfirm)
        val btnTogglePassword = ViewBindings.findChildViewById<View>(rootView, R.id.btnTogglePassword) as ImageButton?
            ?: throw missingViewError(rootView, R.id.btnTogglePassword)
        val editEmail = ViewBindings.findChildViewById<View>(rootView, R.id.editEmail) as EditText?
            ?: throw missingViewError(rootView, R.id.editEmail)
        val editEmployeeId = ViewBindings.findChildViewById<View>(rootView, R.id.editEmployeeId) as EditText?
            ?: throw missingViewError(rootView, R.id.editEmployeeId)
        val editName = ViewBindings.findChildViewById<View>(rootView, R.id.editName) as EditText?
            ?: throw missingViewError(rootView, R.id.editName)
        val editPassword = ViewBindings.findChildViewById<View>(rootView, R.id.editPassword) as EditText?
            ?: throw missingViewError(rootView, R.id.editPassword)
        val editSurname = ViewBindings.findChildViewById<View>(rootView, R.id.editSurname) as EditText?
            ?: throw missingViewError(rootView, R.id.editSurname)
        val imgAppLogo = ViewBindings.findChildViewById<View>(rootView, R.id.imgAppLogo) as ImageView?
            ?: throw missingViewError(rootView, R.id.imgAppLogo)
        val progressLoading = ViewBindings.findChildViewById<View>(rootView, R.id.progressLoading) as ProgressBar?
            ?: throw missingViewError(rootView, R.id.progressLoading)
        // The layout's root must be a FrameLayout, because the binding takes it as its root.
        val layout = rootView as FrameLayout
        binding = RegisterNoLocationBinding(
            layout,
            btnConfirm,
            btnTogglePassword,
            editEmail,
            editEmployeeId,
            editName,
            editPassword,
            editSurname,
            imgAppLogo,
            progressLoading
        )
        setContentView(layout)
        val themeIconRes = themeIconRes
        binding.imgAppLogo.setImageResource(themeIconRes)
        val intent = intent
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // Each extra overwrites its field only when present, so a missing key never clears
                // a value already held.
                val kp = extras.getString("register-activity-key-prefix")
                if (kp != null) this.keyPrefix = kp
                val em = extras.getString("register-activity-key-email")
                if (em != null) this.email = em
                val ot = extras.getString("register-activity-key-otp")
                if (ot != null) this.otp = ot
                // The location is read as a typed Parcelable through
                // BundleCompat.getParcelableCompat; a missing or mismatched entry yields null.
                val loc = BundleCompat.getParcelableCompat(
                    extras,
                    "register-activity-key-location",
                    OtpRegisterRequestBody.Location2::class.java
                )
                if (loc != null) this.location = loc
            }
        }
        val emailStr = this.email
        // A supplied email is shown but disabled so it cannot be edited, and its validity is
        // computed once here and later passed on by submitRegistration.
        if (emailStr != null) {
            val emailView = binding.editEmail
            emailView.setText(emailStr)
            emailView.setEnabled(false)
            this.emailValid = StringUtils.isValidEmail(emailStr)
        }

        val vmFactory = RegisterViewModelFactory()
        val vmProvider = ViewModelProvider(this, vmFactory)
        val vm = vmProvider.get(RegisterViewModel::class.java)

        // The observers are bound to this activity's lifecycle, so they receive updates only while
        // it is started and are removed when it is destroyed.
        vm.profileAdded.observe(this, ObserverWrapper(
            NoLocationLoadingHandler(this)
        ))
        vm.clientResult.observe(this, ObserverWrapper(
            NoLocationResultHandler(this)
        ))
        vm.loadingState.observe(this, ObserverWrapper(
            NoLocationFocusHandler(this, vm)
        ))

        this.registerVm = vm
        val emailStr2 = this.email
        if (emailStr2 != null) {
            // The username is seeded from the email only when one was supplied.
            vm.setUsername(emailStr2)
        }

        // The password starts masked; the toggle button's dispatcher and the text handler act on
        // this same field.
        val maskTransformation = PasswordMaskTransformation()
        val passwordField = binding.editPassword
        passwordField.setTransformationMethod(maskTransformation)

        val tHandler = NoLocationTextIHandler(this)
        binding.editEmployeeId.addTextChangedListener(TextChangeListener(tHandler))

        val tHandler2 = NoLocationTextJHandler(this)
        binding.editSurname.addTextChangedListener(TextChangeListener(tHandler2))

        val tHandler3 = NoLocationTextGHandler(this)
        binding.editName.addTextChangedListener(TextChangeListener(tHandler3))

        binding.btnTogglePassword.setOnClickListener(RegisterPasswordToggleDispatcher(1, this))

        val tHandler4 = NoLocationTextHHandler(this)
        passwordField.addTextChangedListener(TextChangeListener(tHandler4))

        passwordField.setOnEditorActionListener(RegisterNoLocationEditorActionListener(this))

        binding.btnConfirm.setOnClickListener(ActionClickListener(2, this))

        val location = this.location
        // A null location counts as not requiring a staff id. The ViewModel flag always mirrors
        // the field's visibility, so hidden input is never expected.
        if (location?.isRequireStaffId == true) {
            binding.editEmployeeId.setVisibility(View.VISIBLE)
            vm.staffIdEnabled = true
        } else {
            binding.editEmployeeId.setVisibility(View.GONE)
            vm.staffIdEnabled = false
        }

        val resources = getResources()
        // Starts from the resource color and is replaced by the stored primary color only when a
        // user name is stored, StringUtils.hasValue accepts it, and the stored value parses as a
        // color.
        var colorPrimary = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
        val colorGrey = ResourcesCompat.getColor(resources, R.color.colorGrey2, null)

        val userName = SessionPrefs.getUserName()
        if (userName != null && StringUtils.hasValue(userName)) {
            val pref = SessionPrefs.getPref("pref_color_primary")
            val colorFromPref = StringUtils.parseColorOrNull(pref)
            if (colorFromPref != null) {
                colorPrimary = colorFromPref.toInt()
            }
        }

        // In dark mode the grey resource color is used, whatever the stored primary color is.
        if (NetworkUtils.isDarkMode(this)) {
            this.setStatusBarColor2(colorGrey)
        } else {
            this.setStatusBarColor2(colorPrimary)
        }

        val themeIconRes2 = themeIconRes
        // The logo is set again inside a try. A Resources.NotFoundException falls back to the
        // bundled night or day logo, matching the current mode; any other Throwable is only
        // printed.
        try {
            binding.imgAppLogo.setImageResource(themeIconRes2)
        } catch (e: Throwable) {
            e.printStackTrace()
            if (e is Resources.NotFoundException) {
                val resId = if (NetworkUtils.isDarkMode(this)) {
                    R.drawable.ic_login_logo_night
                } else {
                    R.drawable.ic_login_logo
                }
                val drawable = ContextCompat.getDrawable(this, resId)
                if (drawable != null) {
                    binding.imgAppLogo.setImageDrawable(drawable)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The name field takes focus on every start.
        val nameField = binding.editName
        nameField.requestFocus()
        val currentText = nameField.getText()
        // The keyboard is posted only when the name is still empty, 100 ms later, giving the
        // focused field time to attach. Off a looper thread myLooper is null and nothing is
        // posted.
        if (currentText == null || currentText.length == 0) {
            val looper = Looper.myLooper()
            if (looper != null) {
                val handler = Handler(looper)
                handler.postDelayed(ShowKeyboardRunnable(this), 100L)
            }
        }
        val confirmButton = binding.btnConfirm
        // The confirm button's background is tinted with the resource primary color through
        // SRC_ATOP, not the stored color. Any failure here is printed and the button keeps its
        // look.
        try {
            val context = confirmButton.getContext()
            val resources = context.getResources()
            val colorPrimary = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            val background = confirmButton.getBackground()
            if (background != null) {
                val colorFilter = PorterDuffColorFilter(
                    colorPrimary,
                    PorterDuff.Mode.SRC_ATOP
                )
                background.setColorFilter(colorFilter)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Called from the confirm button and the password editor action. It clears focus from all
     * editable fields first, so their focus handlers run before submission.
     */
    fun submitRegistration() {
        val b = this.binding
        b.editName.clearFocus()
        b.editSurname.clearFocus()
        b.editPassword.clearFocus()
        b.editEmployeeId.clearFocus()
        // Returns silently, launching nothing, when the key prefix or one-time code is missing.
        val prefix = keyPrefix ?: return
        val otpVal = otp ?: return
        val vm = registerVm
        // The location may be null, and it is passed through unchanged.
        val locationVal = location
        val validEmail = emailValid

        // The work runs on Dispatchers.IO within viewModelScope, so it is cancelled when the
        // ViewModel is cleared rather than when this activity is recreated.
        vm.viewModelScope.launch(Dispatchers.IO) {
            RegisterPublicContinuation(vm, locationVal, otpVal, prefix, validEmail).invokeSuspend()
        }
    }

    /**
     * Builds the exception thrown by the view lookups in onCreate, naming the missing view by its
     * resource name.
     */
    private fun missingViewError(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {
        const val defaultInt = 0
    }
}
