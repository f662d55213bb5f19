/*
 * Runs the registration screen. onCreate reads prefill extras and wires RegisterViewModel
 * observers and field listeners. onStart prefills and focuses fields. validateAndRegister checks
 * the draft, then launches the continuation. The view model holds the shared state: profileDraft
 * carries field values, profileAdded and loadingState carry the validation outcome, and
 * staffIdEnabled mirrors whether the employee-id field is shown.
 */
package com.telvatix.elibrary.android.features.register

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.firebase.messaging.FirebaseMessaging
import com.telvatix.elibrary.android.R
import app.banner.LoginPasswordToggleDispatcher
import app.banner.RegisterActivityClickDispatcher
import app.listeners.PasswordMaskTransformation
import app.listeners.ThemedActivity
import app.media.NetworkUtils
import app.media.StringUtils
import app.model.QrLoginLocation
import app.model.LoginFormModel
import app.register.RegisterEditorActionListener
import app.register.RegisterEmailLambda
import app.register.RegisterFocusHandler
import app.register.RegisterLoadingVisibilityHandler
import app.register.RegisterNameLambda
import app.register.RegisterPasswordLambda
import app.register.RegisterResultHandler
import app.register.RegisterTextGHandler
import app.register.RegisterTextIHandler
import app.register.RegisterViewModel
import app.register.RegisterViewModelFactory
import app.register.TextChangeListener
import app.register.LoginContinuation
import app.media.isValidPassword
import app.catalog.NotificationTokenListener
import tasks.DelayedFocusRunnable
import app.ui.binding.RegisterActivityBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.launch

class RegisterActivity : ThemedActivity() {

    /**
     * Both lateinit properties are assigned in onCreate, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RegisterActivityBinding;

    lateinit var registerVm: RegisterViewModel;

    /**
     * A non-empty value makes onStart prefill and lock the username field, and relaxes the
     * username check to non-empty only.
     */
    var email :String = ""
    var qrToken: String = ""
    /**
     * Both coordinates fall back to 0.0 (DEFAULT_INT converted) when the intent lacks the extra.
     */
    var qrLatitude: Double = 0.0
    var qrLongitude: Double = 0.0
    var requireStaffId: Boolean = false

    var submitting : Boolean = false
    /**
     * Computed once in onCreate from email; when true the typed username must also be a valid
     * email address.
     */
    var emailMissing :Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        binding = RegisterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getStringExtra yields null for a missing key, so orEmpty turns every absent text extra
        // into "".
        intent?.run {
            email = getStringExtra("key-email").orEmpty()
            qrToken = getStringExtra("key-qr-token").orEmpty()
            qrLatitude = getDoubleExtra("key-qr-latitude", DEFAULT_INT.toDouble())
            qrLongitude = getDoubleExtra("key-qr-longitude", DEFAULT_INT.toDouble())
            requireStaffId = getBooleanExtra("key-require-staff-id", false)
        }
        emailMissing = StringUtils.isEmpty(email)

        // The token request is asynchronous; its outcome reaches NotificationTokenListener, not
        // this method.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(NotificationTokenListener())

        // ViewModelProvider returns the same view model for this activity across configuration
        // changes, so state in it survives rotation.
        registerVm = ViewModelProvider(this, RegisterViewModelFactory())[RegisterViewModel::class.java];
        // Each handler is wrapped in CallbackObserver and bound to this activity's lifecycle, so
        // callbacks stop once it is destroyed.
        registerVm.profileAdded.observe(this, CallbackObserver(RegisterLoadingVisibilityHandler(this)))
        registerVm.resultEvent.observe(this, CallbackObserver(RegisterResultHandler(this)))
        registerVm.loadingState.observe(this, CallbackObserver(RegisterFocusHandler(this, registerVm)))

        binding.editPassword.transformationMethod = PasswordMaskTransformation()
        binding.btnTogglePassword.setOnClickListener(LoginPasswordToggleDispatcher(this, 1))

        binding.editUsername?.addTextChangedListener(TextChangeListener(RegisterNameLambda(this)))
        binding.editPassword?.addTextChangedListener(TextChangeListener(RegisterEmailLambda(this)))
        binding.editSurname?.addTextChangedListener(TextChangeListener(RegisterPasswordLambda(this)))
        binding.editName?.addTextChangedListener(TextChangeListener(RegisterTextGHandler(this)))
        binding.editEmployeeId?.addTextChangedListener(TextChangeListener(RegisterTextIHandler(this)))
        binding.editSurname.setOnEditorActionListener(RegisterEditorActionListener(this))
        binding.btnRegister?.setOnClickListener(RegisterActivityClickDispatcher(this, 1))

        // Only Resources.NotFoundException triggers the fallback; any other Throwable is just
        // printed and the image is left as inflated.
        try {
            binding.imgAppLogo.setImageResource(themeIconRes)
        } catch (t: Throwable) {
            t.printStackTrace()
            // Fall back to the bundled logo when the configured one is missing
            if (t is Resources.NotFoundException) {
                val res: Int = if (NetworkUtils.isDarkMode(this)) {
                    R.drawable.ic_login_logo_night
                } else R.drawable.ic_login_logo

                // getDrawable can return null, in which case the image view is left unchanged.
                val logo = res.let { ContextCompat.getDrawable(this, it)}
                logo?.let {
                    binding.imgAppLogo.setImageDrawable(it)
                }
            }
        }

        // Keeping staffIdEnabled in step with visibility means validation demands a staff id only
        // when the field is shown.
        if (requireStaffId) {
            binding.editEmployeeId?.visibility = View.VISIBLE
            registerVm.staffIdEnabled = true
        } else {
            binding.editEmployeeId?.visibility = View.GONE
            registerVm.staffIdEnabled = false
        }
    }

    override fun onStart() {
        super.onStart()

        // onStart runs on every return to the foreground, so this reapplies the prefilled email
        // over anything typed in the field.
        if(email.isNotEmpty()) {
            binding.editUsername?.setText(email)
            binding.editUsername?.isEnabled = false
        }
        binding.editPassword?.requestFocus()
        // An empty password field gets a second focus attempt posted 100 ms later on the current
        // looper.
        if (binding.editPassword?.text.isNullOrEmpty()) {
            Looper.myLooper()?.let { Handler(it).postDelayed(DelayedFocusRunnable(1, this), 100L) }
        }
        // A null button makes the !! below throw, which the catch absorbs, so the tint is simply
        // skipped.
        val theme = binding.btnRegister
        binding.run {
            try {
                val color = ResourcesCompat.getColor(theme!!.context.resources, R.color.colorPrimary, null)

                // SRC_ATOP paints the primary colour over the background while keeping the
                // drawable's own shape and transparency.
                theme.background?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            } catch(t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    // Validates the form, flagging the first invalid field, and submits it only when everything is valid
    fun validateAndRegister() {
        // Clearing focus first stops any field still being edited while its value is checked.
        binding.run {
            editUsername?.clearFocus()
            editPassword?.clearFocus()

            editName?.clearFocus()
            editSurname?.clearFocus()
            editEmployeeId?.clearFocus()
        }

        // With no coordinates in the intent this is (0.0, 0.0).
        val qrLocation = QrLoginLocation(qrLatitude, qrLongitude)

        val emailMissing = emailMissing
        // Set to true before the checks; every failing branch below resets it to false.
        registerVm.profileAdded.value = true

        with(registerVm) {


            val profile = profileDraft?.value
            with(this.loadingState) {

                // Checks run in order and the first failure wins, recording its field in
                // invalidField: 0 username, 1 password, 2 name, 3 surname, 4 staff id.
                if (profile != null) {

                    // With no email passed in, the username must be a valid email. For example,
                    // "abc" fails here with invalidField 0.
                    if(emailMissing && (!StringUtils.isValidEmail(profile.username) || StringUtils.isEmpty(profile.username))) {
                        profile.invalidField = 0
                        this@RegisterActivity.registerVm.profileAdded.value = false
                        value = false
                    }
                    else if(StringUtils.isEmpty(profile.username) && !emailMissing) {
                        profile.invalidField = 0
                        this@RegisterActivity.registerVm.profileAdded.value = false
                        value = false
                    }
                    else if (!profile.password.isValidPassword()) {
                        profile.invalidField = 1
                        this@RegisterActivity.registerVm.profileAdded.value = false
                        value = false
                    }
                    else if(profile.name.trim().isEmpty()) {
                        profile.invalidField = 2
                        this@RegisterActivity.registerVm.profileAdded.value = false
                        value = false
                    }
                    else if(profile.surname.trim().isEmpty()) {
                        profile.invalidField = 3
                        this@RegisterActivity.registerVm.profileAdded.value = false
                        value = false
                    }
                    else if(profile.staffId.trim().isEmpty() && staffIdEnabled) {
                        profile.invalidField = 4
                        this@RegisterActivity.registerVm.profileAdded.value = false
                        value = false
                    }
                    else {
                        value = true
                    }
                }
                // With no draft yet, a fresh LoginFormModel is seeded and the attempt fails, so a
                // later call has a draft to check.
                if (profile == null) {
                    profileDraft.value = LoginFormModel()
                    value = false
                    this@RegisterActivity.registerVm.profileAdded.value = false
                }

                // loadingState holds a nullable Boolean, so only an explicit true from the else
                // branch starts the continuation.
                if (value == true) {
                    // The coroutine runs in viewModelScope, so it outlives a rotation of this
                    // activity and is cancelled only when the view model is cleared.
                    viewModelScope.launch(block = LoginContinuation(this@RegisterActivity.registerVm, qrToken, qrLocation))
                }
            }
        }
    }

    companion object {
        /**
         * Default used for the latitude and longitude extras when they are absent.
         */
        const val DEFAULT_INT = 0
    }
}
