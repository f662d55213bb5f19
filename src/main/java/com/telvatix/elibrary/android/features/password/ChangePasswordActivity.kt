/*
 * Shows a one-field screen for setting a new password. It inflates the layout by hand, builds a
 * ChangePasswordBinding from its views, reads reset parameters from the launching intent, and
 * gives this activity to separate listener objects for click, editor-action, text and back events.
 * A ChangePasswordViewModel provides loading and result LiveData, which two handler objects
 * observe. onStart reads binding, so it depends on onCreate having run first.
 */
package com.telvatix.elibrary.android.features.password

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import app.belnotra.toggleKeyboard
import app.listeners.PasswordMaskTransformation
import app.listeners.ThemedActivity
import app.listeners.ToggleClickListener
import app.library.details.ConfirmClickListener
import app.password.ChangePasswordBackCallback
import app.password.ChangePasswordResultHandler
import app.password.ChangePasswordViewModel
import app.password.ChangePasswordViewModelFactory
import app.password.PasswordEditorActionListener
import app.password.PasswordTextWatcher
import app.password.ProgressVisibilityHandler
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.R.id as ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewbinding.ChangePasswordBinding

class ChangePasswordActivity : ThemedActivity() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChangePasswordBinding
    lateinit var changePasswordVm: ChangePasswordViewModel
    /**
     * Starts false, which matches the masking transformation that onCreate puts on the password
     * field.
     */
    var passwordVisible: Boolean = false
    /**
     * This field and the three below keep these defaults (false and empty strings) when the intent
     * has no extras or lacks a key.
     */
    var forgotPassword = false
    var refCode = ""
    var memberId = ""
    var otp = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place before the window and views are
        // created.
        setTheme(R.style.AppThemeFullScreen)
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the cast on the next line requires the layout's root to be a
        // FrameLayout, otherwise it throws ClassCastException.
        val view: View = layoutInflater.inflate(R.layout.activity_change_password, null, false)
        binding = ChangePasswordBinding(
            view as FrameLayout, view.requireChild<Button>(ViewIds.btnChangePassword),
            view.requireChild<ImageButton>(ViewIds.btnTogglePassword), view.requireChild<EditText>(ViewIds.editNewPassword),
            view.requireChild<ImageView>(ViewIds.imgAppLogo), view.requireChild<ProgressBar>(ViewIds.progressLoading)
        )
        setContentView(view)
        // themeIconRes comes from ThemedActivity, so the logo follows the active theme.
        binding.imgAppLogo.setImageResource(themeIconRes)
        intent?.extras?.let {
            forgotPassword = it.getBoolean("key-forgot-password", false)
            refCode = it.getString("key-ref-code", "")
            memberId = it.getString("key-member-id", "")
            otp = it.getString("key-otp", "")
        }
        // The provider scopes the view model to this activity, so a recreated activity gets the
        // same instance back.
        changePasswordVm = ViewModelProvider(this, ChangePasswordViewModelFactory())[ChangePasswordViewModel::class.java]
        changePasswordVm.loading.observe(this, ProgressVisibilityHandler(this))
        changePasswordVm.result.observe(this, ChangePasswordResultHandler(this))

        binding.btnChangePassword.setOnClickListener(ConfirmClickListener(1, this))
        binding.editNewPassword.transformationMethod = PasswordMaskTransformation()
        binding.editNewPassword.setOnEditorActionListener(PasswordEditorActionListener(this))
        binding.editNewPassword.addTextChangedListener(PasswordTextWatcher(this))
        binding.btnTogglePassword.setOnClickListener(ToggleClickListener(2, this))
        onBackPressedDispatcher.addCallback(this, ChangePasswordBackCallback())
        // Focus is requested here so the keyboard toggled in onStart targets this field.
        binding.editNewPassword.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        // Trimming means whitespace-only text counts as empty, so "  " still brings up the
        // keyboard, while restored real text does not.
        if (binding.editNewPassword.text?.trim().isNullOrEmpty()) {
            // Give the window a moment to gain focus before showing the keyboard.
            CoroutineScope(Dispatchers.IO).launch {
                // Waits 100 ms off the main thread, then switches to Main, because view calls must
                // run on the main thread.
                delay(100)
                withContext(Dispatchers.Main) {
                    // Any exception from toggling the keyboard is only printed, so it never
                    // crashes the screen.
                    runCatching {
                        this@ChangePasswordActivity.toggleKeyboard(binding.editNewPassword
                        )
                    }.onFailure { it.printStackTrace() }
                }
            }
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }
}

/** Looks up a child of an inflated layout and fails the same way a generated view binding does. */
private fun <T : View> View.requireChild(id: Int): T =
    findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
