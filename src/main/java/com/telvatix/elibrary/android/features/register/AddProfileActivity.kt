/*
 * Shows the account details carried in the launching intent, optionally asks for a staff ID, and
 * passes confirmation to a register view model. onCreate inflates the layout by hand, fails at
 * once if any required view is missing, and wraps the views in a FormBinding. It then copies
 * intent extras into fields, fills the labels and attaches view model observers and the click
 * handler. Whether the input is shown depends on the location extra, and the status bar colour
 * depends on dark mode and a stored preference. onStart hides the system bars and, if the input is
 * still empty, reopens the keyboard after a short delay.
 */
package com.telvatix.elibrary.android.features.register

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.telvatix.elibrary.android.R
import api.response.StatusResponseOTPModel
import app.media.BundleCompat as BundleUtils
import app.media.hideSystemBars
import app.media.showKeyboard
import app.media.setStatusBarColor2
import app.media.isValid
import app.media.parseColorOrNull
import app.media.NetworkUtils
import app.register.LoadingVisibilityLambda
import app.register.AddProfileResultLambda
import app.register.RegisterViewModel
import app.register.RegisterViewModelFactory
import app.banner.DispatchClickListener
import app.request.OtpRegisterRequestBody
import app.session.SessionPrefs
import app.ui.binding.FormBinding
import app.listeners.ThemedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddProfileActivity: ThemedActivity(
)
{
    lateinit var binding: FormBinding
    /**
     * Filled from intent extras in onCreate, and left null when the matching key is absent or the
     * bundle is null.
     */
    var profile: StatusResponseOTPModel.OtpAccountData? = null
    var keyPrefix: String? = null
    var otp: String? = null
    var location: OtpRegisterRequestBody.Location2? = null
    /**
     * Assigned in onCreate through ViewModelProvider, so it must not be read before that point.
     */
    lateinit var registerVm: RegisterViewModel


    override fun onCreate(savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        //---------------
        supportActionBar?.hide()
        //---------------

        val inflater: LayoutInflater = layoutInflater
        // Inflated with no parent and without attaching; the later cast to FrameLayout throws
        // ClassCastException if the layout root is any other type.
        val view = inflater.inflate(R.layout.activity_add_profile,
            null, false)

        // Every view of the layout is required.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup either returns a non-null view or throws through missingView, so FormBinding
        // only ever receives non-null views.
        val btnConfirm = ViewBindings.findChildViewById<Button>(view, R.id.btnConfirm)
            ?: missingView(R.id.btnConfirm)
        val editEmployeeId = ViewBindings.findChildViewById<EditText>(view, R.id.editEmployeeId)
            ?: missingView(R.id.editEmployeeId)
        val imgAppLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAppLogo)
            ?: missingView(R.id.imgAppLogo)
        val progressLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressLoading)
            ?: missingView(R.id.progressLoading)
        val txtEmail = ViewBindings.findChildViewById<TextView>(view, R.id.txtEmail)
            ?: missingView(R.id.txtEmail)
        val txtName = ViewBindings.findChildViewById<TextView>(view, R.id.txtName)
            ?: missingView(R.id.txtName)
        val txtSurname = ViewBindings.findChildViewById<TextView>(view, R.id.txtSurname)
            ?: missingView(R.id.txtSurname)

        binding = FormBinding(
            view as FrameLayout, btnConfirm, editEmployeeId, imgAppLogo,
            progressLoading, txtEmail, txtName, txtSurname
        )
        setContentView(binding.root)

        binding.image.setImageResource(themeIconRes)

        val extras = intent.extras
        if (extras != null) {
            with (extras) {

                // Fields are overwritten only when the key is present, so a missing extra keeps
                // the field null.
                val key1 = getString("data-key-prefix")
                key1?.let {
                    keyPrefix = it
                }

                getString("data-activity-key-email")

                val activityKeyOTP = getString("data-activity-key-otp")
                activityKeyOTP?.let {
                    otp = it
                }

                //Get profile from payload.
                val payloadProfile = BundleUtils.getParcelableCompat(
                    this,
                    "data-pro-file",
                    StatusResponseOTPModel.OtpAccountData::class.java
                )
                payloadProfile?.let {
                    profile = it
                }

                //get location.
                val payloadLocation = BundleUtils.getParcelableCompat(
                    this,
                    "data-key-location",
                    OtpRegisterRequestBody.Location2::class.java
                )
                payloadLocation?.let {
                    location = it
                }
            }
        }

        try {



            // If no profile was passed, all three labels show "-".
            binding.titleText.text = profile?.userID ?: "-"
            binding.messageText.text = profile?.name ?: "-"
            binding.hintText.text = profile?.surname ?: "-"

        } catch (ex: Throwable){
            ex.printStackTrace()
        }

        val registerVmFactory = RegisterViewModelFactory()

        // The provider scopes the view model to this activity, so it is reused across
        // configuration changes instead of being rebuilt.
        registerVm = ViewModelProvider(
            this, registerVmFactory
        )[RegisterViewModel::class.java]

        // Both observers are bound to this activity's lifecycle and only receive updates while it
        // is at least started.
        registerVm.profileAdded.observe(this, Observer(LoadingVisibilityLambda(this)) )

        registerVm.clientResult.observe(this, Observer(AddProfileResultLambda(this)) )

        binding.button.setOnClickListener ( DispatchClickListener ( this, 1 ) )

        // Both a null location and a null or false flag hide the input. staffIdEnabled always
        // mirrors the visibility, so the view model knows whether a staff ID is expected.
        if ( location?.isRequireStaffId == true ) {
            binding.input.visibility = View.VISIBLE
            registerVm.staffIdEnabled = true
        } else {
            binding.input.visibility = View.GONE
            registerVm.staffIdEnabled = false
        }

        //-------------------
        binding.input.requestFocus()

        this.showKeyboard( binding.input )
        //-------------------
        //get statusbar color.
        val grey2Color = ResourcesCompat.getColor(
            resources,
            R.color.colorGrey2,
            null
        )

        val red = ResourcesCompat.getColor(
            resources,
            R.color.colorPrimary,
            null
        )

        // Starts as colorPrimary. It is replaced only when a valid user name exists and the stored
        // colour string parses to a non-null value, so an unparseable preference keeps the
        // default.
        var temp = red

        val userName = SessionPrefs.getUserName()

        if ( userName != null
            && userName.isValid()) {

            val colorPrefString = SessionPrefs.getPref ( "pref_color_primary" )

            val i = colorPrefString.parseColorOrNull()

            i?.let {
                temp = it.toInt()
            }

        }

        //--------------
        if ( NetworkUtils.isDarkMode( this ) ){

            this.setStatusBarColor2(grey2Color)

        } else {

            this.setStatusBarColor2(temp)

        }

        run {

            val drawableRes = themeIconRes

            // If the themed icon resource cannot be found, the code falls back to the day or night
            // login logo based on dark mode. Any other throwable is only printed, and the image
            // stays as it was.
            try {

                binding.image.setImageResource(drawableRes)

            } catch (ex: Throwable) {

                ex.printStackTrace()

                if (ex is Resources.NotFoundException) {

                    val drawableResX = if (!NetworkUtils.isDarkMode(this))
                        R.drawable.ic_login_logo
                    else
                        R.drawable.ic_login_logo_night

                    ContextCompat.getDrawable(
                        this,
                        drawableResX
                    )?.let {

                        binding.image.setImageDrawable(

                            it
                        )

                    }

                }
            }

        }

        //---------------
    }



    override fun onStart(){

        super.onStart()

        //Support fullscreen

        this.hideSystemBars()

        val edit = binding.input

        // Trimming means input containing only whitespace counts as empty, so the keyboard is
        // shown again.
        val trimmedText = edit.text?.trim()

        if ( trimmedText.isNullOrEmpty() ) {

            // The scope is not tied to the activity lifecycle. After the 100 ms delay it switches
            // to the main thread, because showKeyboard touches views, and the try block keeps a
            // failure there from crashing the app.
            CoroutineScope(Dispatchers.IO ).launch {

                delay(timeMillis = 100)

                withContext(Dispatchers.Main){

                    try {

                        this@AddProfileActivity.showKeyboard( binding.input )

                    } catch ( ex: Throwable )

                    {

                        ex.printStackTrace()

                    }

                } // end of main dispatcher

            } //end of coroutine block.

        } //end of checking is_empty.

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
