/*
 * Drives a six-field one-time-code screen. onCreate builds the view binding by hand and loads the
 * reference code, expiry, phone number, prefix and uid from intent extras, or from saved
 * preferences when the extras carry neither a reference nor an expiry; it then starts the expiry
 * countdown. All digit fields share one text watcher that either calls submitOtp or moves focus
 * back, and submitOtp joins the six digits and launches one of three confirmation coroutines on
 * OtpViewModel, chosen by uid and updateEmail. Results return through LiveData observers on three
 * view models registered in onCreate. saveOtpData writes an incoming OtpResponseModel to
 * SessionUtils and starts the countdown again, so onCreate must have created settingsVm and filled
 * the fields first.
 */
package com.telvatix.elibrary.android.features.otp

import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.belnotra.toggleKeyboard
import app.library.details.ActionClickListener2
import app.listeners.ActivityResultHandler
import app.listeners.MultiActionClickListener
import app.listeners.ThemedActivity
import app.media.BundleCompat
import app.media.NetworkUtils
import app.media.hideKeyboard
import app.media.setStatusBarColor2
import app.media.parseColorOrNull
import app.otp.AccessTokenHandler
import app.otp.ClickListener
import app.otp.confirmEmailOtpCoroutine
import app.otp.ConfirmOtpContinuation
import app.otp.ConfirmRegisterOtpContinuation
import app.otp.EditorActionListener
import app.otp.FocusAnimationListener
import app.otp.LoadingFlagObserver
import app.otp.LoadingStateObserver
import app.otp.LocationResultHandler
import app.otp.OtpVerifiedHandler
import app.otp.OtpSuccessHandler
import app.otp.OtpViewModel
import app.otp.OtpViewModelFactory
import app.otp.RegistrationRouteHandler
import app.otp.ResultAndRefreshListener
import app.otp.SendOtpResultHandler
import app.otp.VerifyOtpResultHandler
import app.register.RegisterViewModel
import app.register.RegisterViewModelFactory
import app.request.OtpRegisterRequestBody
import app.session.SessionPrefs
import app.settings.SettingsViewModel
import app.settings.SettingsViewModelFactory
import app.ui.binding.OtpLayoutBinding
import api.response.OtpChangePasswordResponseModel
import api.response.StatusResponseOTPModel
import app.files.SessionUtils
import com.google.gson.Gson
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OtpActivity : ThemedActivity() {

    /**
     * Assigned in onCreate. Every method that touches views assumes onCreate has run; otherwise
     * lateinit access throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OtpLayoutBinding

    /**
     * These view models come from ViewModelProvider in onCreate, so they outlive configuration
     * changes. Their LiveData observers are bound to this activity's lifecycle.
     */
    lateinit var otpVm: OtpViewModel
    private lateinit var settingsVm: SettingsViewModel
    lateinit var statusVm: RegisterViewModel

    /**
     * Filled only from the location parcelable in onCreate. If either value stays null or empty,
     * location is restored from the saved JSON instead.
     */
    var latitude: String? = null //pilihan location
    var longitude: String? = null //pilihan location
    var location: OtpRegisterRequestBody.Location2? = null

    /**
     * Read from the "otp-activity-key-update-email" extra. When true and uid is non-empty,
     * submitOtp takes the email confirmation path.
     */
    var updateEmail: Boolean = false
    var qrCodeData: String? = null

    /**
     * Stored in epoch seconds: startCountdown multiplies it by 1000 before comparing it with
     * System.currentTimeMillis(). A value of 0 or less hides the countdown label.
     */
    internal var otpExpiryTime = 0L

    // Registered for its callback only; the launcher itself is not kept.
    init {
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultAndRefreshListener(0, this)
        )
    }

    /**
     * Registered in a property initializer so that registration happens during construction, which
     * AndroidX requires before the activity reaches STARTED.
     */
    val changePasswordLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(1, this)
        )

    /**
     * Registered at construction for the same reason; results go to LocationResultHandler.
     */
    val locationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            LocationResultHandler(0, this)
        )

    /**
     * Holds the last joined six-digit string that submitOtp sent.
     */
    var otpCode: String = ""
    var phoneNumber: String = ""
    var prefix: String = ""
    /**
     * An empty uid makes submitOtp use the registration confirmation instead of the uid-based
     * ones.
     */
    var uid: String = ""
    var referenceCode: String = ""
    var extraInfo: String = ""

    fun hideProgress() {
        binding.progressLoading.visibility = View.GONE
    }

    /**
     * One listener instance is shared by all six digit fields.
     */
    private val focusListener =
        FocusAnimationListener(this)

    private val otpTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // For example, typing "4" into field 2 while fields 0 and 1 are filled gives a length of
        // 1, which is above INITIAL_STATE. submitOtp then finds field 3 empty and focuses it; only
        // when all six are filled is a code sent. Clearing a field gives length 0 and takes the
        // focus-back branch.
        override fun afterTextChanged(s: Editable?) {
            s?.toString()?.let {
                //Check completed.
                if (it.length > INITIAL_STATE) submitOtp()
                //Move focus
                else (currentFocus as? EditText)?.let { v ->
                    val newFocusResId = when (v.id) {
                        // Each field maps to the one before it. Field 0 falls to -1, so deleting
                        // from the first field leaves the focus where it is.
                        R.id.editOtpField2 -> R.id.editOtpField1
                        R.id.editOtpField3 -> R.id.editOtpField2
                        R.id.editOtpField4 -> R.id.editOtpField3
                        R.id.editOtpField5 -> R.id.editOtpField4
                        R.id.editOtpField1 -> R.id.editOtpField0
                        else -> -1
                    }
                    if (newFocusResId != -1) {
                        findViewById<EditText>(newFocusResId)?.requestFocus()
                    }
                }
            }
        }
    }

    /**
     * With non-null data, takes its reference, phone, expiry and extra text into the activity's
     * fields, persists them and starts the countdown. With null data, it re-saves the current
     * field values and starts the countdown anyway.
     */
    fun saveOtpData(
        data: OtpChangePasswordResponseModel.OtpResponseModel?
    ) {
        if (data != null) {
            // This early return also skips the preference writes, the countdown and the
            // detailState reset.
            if (data.referenceCode == null || data.uid == null) return

            // Rewrites the uid on the data object only, never the activity's uid field. If the
            // session token is null while data.uid is set, the two differ and the !! throws
            // NullPointerException.
            data.uid = if (SessionUtils.getUserToken() == data.uid)
                data.uid!!
            else {
                SessionUtils.getUserToken()!!
            }

            phoneNumber = data.userID.toString()
            referenceCode = data.referenceCode.toString()
            // Throws NullPointerException when the response carries no expiry.
            otpExpiryTime = data.expireDate!!
            extraInfo = data.otp.toString()
        }

        // These keys are the ones onCreate reads back when it is launched without reference or
        // expiry extras.
        SessionUtils.putStringPref("pref_phone_number", phoneNumber)
        SessionUtils.setOtpReference(referenceCode)
        SessionUtils.setOtpExpiredTime(otpExpiryTime)
        SessionUtils.pendingMessage = extraInfo

        startCountdown()

        // Runs on Dispatchers.Main because LiveData.value may only be set on the main thread;
        // VerifyOtpResultHandler observes this field.
        settingsVm.viewModelScope.launch(Dispatchers.Main) { settingsVm.detailState.value = null }
    }

    fun submitOtp() {
        // Focus the first empty field, or join all six digits once every field is filled.
        val code: String? = when {
            binding.editOtpField0.text?.toString().isNullOrEmpty() -> {
                binding.editOtpField0.requestFocus()
                null
            }
            binding.editOtpField1.text?.toString().isNullOrEmpty() -> {
                binding.editOtpField1.requestFocus()
                null
            }
            binding.editOtpField2.text?.toString().isNullOrEmpty() -> {
                binding.editOtpField2.requestFocus()
                null
            }
            binding.editOtpField3.text?.toString().isNullOrEmpty() -> {
                binding.editOtpField3.requestFocus()
                null
            }
            binding.editOtpField4.text?.toString().isNullOrEmpty() -> {
                binding.editOtpField4.requestFocus()
                null
            }
            binding.editOtpField5.text?.toString().isNullOrEmpty() -> {
                binding.editOtpField5.requestFocus()
                null
            }
            else -> {
                this.hideKeyboard(null)
                binding.editOtpField0.text.toString() + binding.editOtpField1.text.toString() +
                        binding.editOtpField2.text.toString() + binding.editOtpField3.text.toString() +
                        binding.editOtpField4.text.toString() + binding.editOtpField5.text.toString()
            }
        }
        if (code != null) {
            otpCode = code
            // The branch order matters. An empty uid means registration, confirmed on
            // Dispatchers.IO with prefix and phone number and without setting the loading flag.
            // Otherwise updateEmail picks email confirmation, and the last branch confirms by uid.
            // Both of those set loading first.
            if (uid.isEmpty()) {
                otpVm.viewModelScope.launch(
                    Dispatchers.IO,
                    block = ConfirmRegisterOtpContinuation(referenceCode, phoneNumber, otpCode, prefix, otpVm)
                )
            } else if (updateEmail) {
                otpVm.loading.value = true
                otpVm.viewModelScope.launch { confirmEmailOtpCoroutine(otpCode, referenceCode, uid, otpVm) }
            } else {
                otpVm.loading.value = true
                otpVm.viewModelScope.launch(
                    block = ConfirmOtpContinuation(referenceCode, otpCode, uid, otpVm)
                )
            }
        }
    }

    fun startCountdown() {
        // Puts the focus on field 0 each time, including when saveOtpData calls it again.
        binding.editOtpField0.requestFocus()

        val referenceText = resources.getString(R.string.VerifyRegister_ReferenceCode, referenceCode)
        binding.txtReferenceCodeLabel.text = referenceText
        // Hides the label when the expiry is 0 or negative, including when no data was loaded.
        if (!(otpExpiryTime > 0L)) {
            binding.txtOtpExpireDate.visibility = View.GONE
        } else {//countdown expired
            val curSeconds = System.currentTimeMillis()
            // For example, if otpExpiryTime * 1000 lies 125000 ms after now, miliseconds is 125000
            // and the first tick shows 2 minutes (125000 / 60000) and 5 seconds ((125000 % 60000)
            // / 1000).
            var initialSeconds = otpExpiryTime * 1000
            var miliseconds = (initialSeconds - curSeconds)
            if (miliseconds > 0L) {
                binding.txtOtpExpireDate.setVisibility(View.VISIBLE)
                binding.txtOtpExpireDate.setClickable(false)
                val handler = Handler(Looper.getMainLooper())

                // The first run is posted immediately. Later runs come every 1000 ms, and each
                // subtracts a fixed 1000 from miliseconds rather than reading the clock again.
                handler.post(object : Runnable {
                    override fun run() {
                        val countdownMinutes = (miliseconds / 60000L).toInt()
                        val countdownSeconds = ((miliseconds % 60000L) / 1000L).toInt()
                        val expireDate =
                            "หมดเวลาภายใน $countdownMinutes นาที $countdownSeconds วินาที"
                        binding.txtOtpExpireDate.setText(expireDate)
                        binding.txtOtpExpireDate.setTextColor(Color.BLACK)

                        // Once the remaining time is 0 or less, the label becomes an underlined
                        // blue clickable prompt and no further tick is posted. With 500 ms left,
                        // the tick shows 0 and 0, drops to -500, and the next tick switches to the
                        // prompt.
                        if (miliseconds <= 0) {
                            val underlineString = SpannableString("ขอรหัส OTP อีกครั้ง")
                            underlineString.setSpan(UnderlineSpan(), 0, underlineString.length, 0)
                            binding.txtOtpExpireDate.setText(underlineString)
                            binding.txtOtpExpireDate.setTextColor(Color.BLUE)
                            binding.txtOtpExpireDate.setClickable(true)
                            binding.txtOtpExpireDate.setOnClickListener(
                                MultiActionClickListener(2, this@OtpActivity)
                            )
                        } else {
                            miliseconds -= 1000
                            handler.postDelayed(this, 1000)
                        }
                    }
                })
            } else {
                // Handles an expiry already past at call time: plain prompt text, no underline or
                // colour change, and a different click listener from the countdown-end case.
                binding.txtOtpExpireDate.text = "ขอรหัส OTP อีกครั้ง"
                binding.txtOtpExpireDate.setClickable(true)
                binding.txtOtpExpireDate.setOnClickListener(ActionClickListener2(1, this))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainLayout =
            layoutInflater.inflate(R.layout.activity_otp, null, false) as FrameLayout
        // Throws with the resource name when a view id is missing from the inflated layout, so a
        // layout mismatch fails at startup.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(mainLayout, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + mainLayout.resources.getResourceName(id)
                )
        binding = OtpLayoutBinding(
            rootView = mainLayout,
            btnDone = requireView(R.id.btnDone),
            editOtpField0 = requireView(R.id.editOtpField0),
            editOtpField1 = requireView(R.id.editOtpField1),
            editOtpField2 = requireView(R.id.editOtpField2),
            editOtpField3 = requireView(R.id.editOtpField3),
            editOtpField4 = requireView(R.id.editOtpField4),
            editOtpField5 = requireView(R.id.editOtpField5),
            imgAppLogo = requireView(R.id.imgAppLogo),
            progressLoading = requireView(R.id.progressLoading),
            txtOtpExpireDate = requireView(R.id.txtOtpExpireDate),
            txtReferenceCodeLabel = requireView(R.id.txtReferenceCodeLabel)
        )
        // The inflated FrameLayout, not a layout id, becomes the content, so the binding's views
        // are the ones shown.
        setContentView(mainLayout)
        binding?.imgAppLogo?.setImageResource(themeIconRes)
        // When the intent has no extras, this whole block is skipped. The fields keep "" and 0,
        // and startCountdown hides the expiry label.
        intent?.extras?.let {
            updateEmail = it.getBoolean("otp-activity-key-update-email")
            qrCodeData = it.getString("qr-code-data")
            BundleCompat.getParcelableCompat(
                it,
                "otp-activity-key-data",
                OtpChangePasswordResponseModel.OtpResponseModel::class.java
            )?.let { camObjData ->
                otpExpiryTime = camObjData.expireDate ?: 0L
                // Null fields in the parcelable become "" or 0, which keeps the empty-reference
                // check below meaningful.
                referenceCode = camObjData.referenceCode ?: ""
                prefix = camObjData.prefix ?: ""
                uid = camObjData.uid ?: ""
                phoneNumber = camObjData.userID ?: ""
                extraInfo = camObjData.otp ?: ""
            }

            // Both reference and expiry missing counts as "no fresh data", so the values saved by
            // an earlier launch or by saveOtpData are restored. Any other case overwrites those
            // saved values.
            if (referenceCode.isEmpty() && otpExpiryTime <= 0L) {
                prefix = SessionUtils.getStringPref("pref_prefix")
                referenceCode = SessionUtils.getStringPref("pref_otp_reference")
                otpExpiryTime = SessionUtils.prefs.getLong("pref_otp_expired", 0L)
                phoneNumber = SessionUtils.getStringPref("pref_phone_number")
                extraInfo = SessionUtils.pendingMessage.toString()
            } else {
                SessionUtils.putStringPref("pref_prefix", prefix)
                SessionUtils.setOtpReference(referenceCode)
                SessionUtils.setOtpExpiredTime(otpExpiryTime)
                SessionUtils.putStringPref("pref_phone_number", phoneNumber)
                SessionUtils.pendingMessage = extraInfo
            }

            BundleCompat.getParcelableCompat(
                it,
                "otp-activity-key-location",
                OtpRegisterRequestBody.Location2::class.java
            )?.let { location ->
                this.location = location
                longitude = location.latitude.toString()
                latitude = location.longitude.toString()
            }

            // When both coordinates are present, the location is saved as JSON under
            // "pref_location". Otherwise location is rebuilt from that JSON, or stays null if none
            // is saved, and latitude and longitude stay null.
            if (
                !(latitude.isNullOrEmpty() || longitude.isNullOrEmpty())
            ) {
                val accountData = Gson().toJson(location)
                SessionUtils.prefs.edit()
                    .putString(
                        "pref_location",
                        accountData
                    ).apply()
            } else {
                val accountData = SessionUtils.prefs.getString(
                    "pref_location",
                    null
                )
                location = accountData?.let { location ->
                    Gson().fromJson(
                        location,
                        OtpRegisterRequestBody.Location2::class.java
                    )
                }
            }
            BundleCompat.getParcelableCompat(
                it,
                "otp-status-data",
                StatusResponseOTPModel.OtpAccountData::class.java
            )
        }
        //VIEW MODEL LOGIC
        statusVm = ViewModelProvider(
            this,
            RegisterViewModelFactory()
        ).get(RegisterViewModel::class.java).apply {
            // The RegisterViewModel streams are handled by LoadingStateObserver, OtpSuccessHandler
            // and SendOtpResultHandler, each holding this activity.
            profileAdded.observe(this@OtpActivity, Observer(LoadingStateObserver(this@OtpActivity)))
            uiState.observe(this@OtpActivity, Observer(OtpSuccessHandler(this@OtpActivity)))
            navigation.observe(this@OtpActivity, Observer(SendOtpResultHandler(this@OtpActivity)))
        }
        settingsVm = ViewModelProvider(
            this@OtpActivity,
            SettingsViewModelFactory()
        ).get(SettingsViewModel::class.java).apply {
            detailState.observe(this@OtpActivity, Observer(VerifyOtpResultHandler(this@OtpActivity)))
        }
        otpVm = ViewModelProvider(
            this,
            OtpViewModelFactory()
        ).get(OtpViewModel::class.java).apply {
            // The loading flag set in submitOtp reaches LoadingFlagObserver here. Confirmation,
            // registration and resend results each have their own handler.
            loading.observe(this@OtpActivity, Observer(LoadingFlagObserver(this@OtpActivity)))
            otpResult.observe(this@OtpActivity, Observer(OtpVerifiedHandler(this@OtpActivity)))
            registerResult.observe(this@OtpActivity, Observer(RegistrationRouteHandler(this@OtpActivity)))
            resendResult.observe(this@OtpActivity, Observer(AccessTokenHandler(this@OtpActivity)))
        }

        // All six fields share one focus listener and one text watcher, so the field being edited
        // is worked out from currentFocus.
        binding.editOtpField0.apply {
            setOnFocusChangeListener(focusListener)
            addTextChangedListener(otpTextWatcher)
        }
        binding.editOtpField1.apply {
            setOnFocusChangeListener(focusListener)
            addTextChangedListener(otpTextWatcher)
        }
        binding.editOtpField2.apply {
            setOnFocusChangeListener(focusListener)
            addTextChangedListener(otpTextWatcher)
        }
        binding.editOtpField3.apply {
            setOnFocusChangeListener(focusListener)
            addTextChangedListener(otpTextWatcher)
        }
        binding.editOtpField4.apply {
            setOnFocusChangeListener(focusListener)
            addTextChangedListener(otpTextWatcher)
        }
        binding.editOtpField5.apply {
            setOnFocusChangeListener(focusListener)
            addTextChangedListener(otpTextWatcher)
            // Only the last field gets an editor-action listener.
            setOnEditorActionListener(EditorActionListener(this@OtpActivity))
        }
        // The done button has its own listener, separate from the automatic submit done by the
        // text watcher.
        binding.btnDone.setOnClickListener(ClickListener(0, this))

        //theme setting
        themeIconRes?.let { drawableRes ->
            binding.imgAppLogo.run {
                try {
                    setImageResource(drawableRes)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    when (e) {
                        is Resources.NotFoundException -> {
                            val defaultThemeIcon =
                                if (NetworkUtils.isDarkMode(this@OtpActivity)) R.drawable.ic_login_logo_night else R.drawable.ic_login_logo
                            ContextCompat.getDrawable(this@OtpActivity, defaultThemeIcon)?.let { drawable ->
                                setImageDrawable(drawable)
                            }
                        }
                    }
                }
            }
        }
        with(SessionPrefs.prefs) {
            // Colors are applied only when the stored preference parses as a colour. SRC_ATOP
            // tints the button background while keeping its shape.
            SessionPrefs.getPref("pref_color_primary").parseColorOrNull()?.let {
                // The same parsed colour is used for the status bar and the done button tint.
                this@OtpActivity.setStatusBarColor2(it.toInt())
                val colorFilter = PorterDuffColorFilter(it.toInt(), PorterDuff.Mode.SRC_ATOP)
                binding.btnDone.background?.setColorFilter(colorFilter)
            }
            SessionPrefs.getPref("pref_color_on_primary").parseColorOrNull()?.let {
                binding.btnDone.setTextColor(it.toInt())
            }
        }
        // Called last, after the binding exists and the fields are loaded from extras or
        // preferences, because it reads referenceCode and otpExpiryTime and writes to the labels.
        startCountdown()
    }

    override fun onStart() {
        super.onStart()
        // The keyboard is toggled only when the first field is empty, so returning to a partly
        // typed code leaves the keyboard state unchanged.
        val codeEmpty = binding.editOtpField0.text.isNullOrEmpty()
        if (codeEmpty) {
            // Waits 100 ms on Dispatchers.IO, then switches to Main for the view call. Any
            // exception from toggleKeyboard is printed and not rethrown.
            CoroutineScope(Dispatchers.IO).launch {
                delay(100)
                withContext(Dispatchers.Main) {
                    try {
                        this@OtpActivity.toggleKeyboard(binding.editOtpField0)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The text watcher compares against this value: a field whose length is above 0 counts as
         * filled and triggers submitOtp.
         */
        const val INITIAL_STATE = 0
    }
}
