/*
 * Shows an email entry screen, builds its view binding by hand, and connects it to an
 * EpubViewModel whose loading and state LiveData drive EmailLoginProgressObserver and
 * EmailLoginResultHandler. onCreate must run first, because it sets binding and upDateOtpVm;
 * onStart and SendOtpAction read those fields later. The confirm button and the keyboard editor
 * action each get a listener that holds the activity. When the field is empty on start, a short
 * delayed coroutine focuses it and toggles the keyboard.
 */
package com.telvatix.elibrary.android.information

import android.content.res.Resources
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.belnotra.toggleKeyboard
import app.information.EmailLoginProgressObserver
import app.information.EmailLoginResultHandler
import app.information.EpubViewModel
import app.information.EpubViewModelFactory
import app.information.LoginEditorActionListener
import app.information.otpUpdateEmailCoroutine
import app.library.category.EmailLoginListener
import app.library.details.MultiClickListener
import app.listeners.ThemedActivity
import app.media.NetworkUtils
import app.rental.ui.applyPrimaryTint
import app.ui.binding.EditTextProgressBinding
import com.telvatix.elibrary.android.R
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InformationEmailLoginActivity : ThemedActivity() {

    /**
     * Assigned only in onCreate, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: EditTextProgressBinding
    /**
     * registerForActivityResult must run before the activity reaches STARTED, and a field
     * initializer meets that rule; EmailLoginListener receives whatever result comes back.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), EmailLoginListener(this))
    /**
     * SendOtpAction reads this field, so an action invoked before onCreate finishes would throw.
     */
    private lateinit var upDateOtpVm : EpubViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_information_email_login, null, false)
        // Each lookup records its id first so a missing view can be named in the error.
        var missingId = R.id.btnConfirm
        val btnConfirm = ViewBindings.findChildViewById<Button>(view, R.id.btnConfirm)
        if (btnConfirm != null) {
            missingId = R.id.fragmentContainer
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContainer) != null) {
                missingId = R.id.imgAppLogo
                val imgAppLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAppLogo)
                if (imgAppLogo != null) {
                    missingId = R.id.inputEmail
                    val inputEmail = ViewBindings.findChildViewById<EditText>(view, R.id.inputEmail)
                    if (inputEmail != null) {
                        missingId = R.id.progressLoading
                        val progressLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressLoading)
                        if (progressLoading != null) {
                            // The layout root must be a FrameLayout, or this cast throws
                            // ClassCastException.
                            val root = view as FrameLayout
                            val binding = EditTextProgressBinding(btnConfirm, inputEmail, root, imgAppLogo, progressLoading)
                            this.binding = binding
                            setContentView(root)
                            val viewModel =
                                ViewModelProvider(this, EpubViewModelFactory())[EpubViewModel::class.java]
                            // Both observers are tied to this activity's lifecycle, so they
                            // receive values only while it is started and are removed on destroy.
                            viewModel.loading.observe(this, LiveDataObserverWrapper(EmailLoginProgressObserver(this)))
                            viewModel.state.observe(this, LiveDataObserverWrapper(EmailLoginResultHandler(this)))
                            this.upDateOtpVm = viewModel
                            try {
                                // If themeIconRes does not resolve, the NotFoundException branch
                                // picks the day or night logo from NetworkUtils.isDarkMode. Any
                                // other throwable is printed and leaves the layout's own image.
                                binding.imgIcon.setImageResource(themeIconRes)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                if (e is Resources.NotFoundException) {
                                    val imageRes =
                                        if (NetworkUtils.isDarkMode(this))
                                            R.drawable.ic_login_logo_night
                                        else
                                            R.drawable.ic_login_logo
                                    // getDrawable can return null, and in that case the icon stays
                                    // unchanged.
                                    val d = ContextCompat.getDrawable(this, imageRes)
                                    d?.let {
                                        binding.imgIcon.setImageDrawable(d)
                                    }
                                }
                            }
                            binding.buttonAction.applyPrimaryTint()
                            binding.buttonAction.setOnClickListener(MultiClickListener(1, this))
                            binding.editText.setOnEditorActionListener(LoginEditorActionListener(this))
                            // Returning here skips the throw below, which is reached only when one
                            // of the five lookups fails.
                            return
                        }
                    }
                }
            }
        }
        // missingId names the first view that was not found. For example, if inputEmail is absent,
        // the message names R.id.inputEmail.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        val emailText = binding.editText.text
        if (emailText == null || emailText.isEmpty()) {
            // The coroutine waits 100 ms on IO, then switches to the main thread, because focus
            // and keyboard calls must run there. The scope is not tied to the lifecycle, so the
            // block still runs if the activity stops within that delay.
            CoroutineScope(Dispatchers.IO).launch {
                delay(100)
                withContext(Dispatchers.Main) {
                    binding.editText.requestFocus()
                    this@InformationEmailLoginActivity.toggleKeyboard(binding.editText)
                }
            }
        }
    }

    /**
     * A zero-argument callback that starts otpUpdateEmailCoroutine on IO inside viewModelScope, so
     * the work is cancelled when the view model is cleared rather than when the activity is
     * destroyed.
     */
    class SendOtpAction(
        val activity: InformationEmailLoginActivity,
        val email: String,
    ) : Function0<Unit> {
        override fun invoke() {
            val viewModel = this@SendOtpAction.activity.upDateOtpVm
            viewModel.viewModelScope.launch(Dispatchers.IO) { otpUpdateEmailCoroutine(email, viewModel) }
        }
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. Exposing the function through
     * FunctionAdapter lets two wrappers of the same function count as one observer, so a fresh
     * wrapper can be passed to removeObserver.
     */
    class LiveDataObserverWrapper<T>(private val observer: Function1<T, Unit>) : Observer<T>,
        FunctionAdapter {

        override fun onChanged(value: T) {
            observer.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return observer
        }

        override fun equals(other: Any?): Boolean {
            // Equality holds only for objects that are both an Observer and a FunctionAdapter
            // whose delegate equals this wrapped function.
            return if (other !is Observer<*> || other !is FunctionAdapter) {
                false
            } else this.observer == (other as FunctionAdapter).getFunctionDelegate()
        }

        override fun hashCode(): kotlin.Int {
            // Hashing the delegate keeps hashCode consistent with equals.
            return observer.hashCode()
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
