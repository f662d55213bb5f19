/*
 * Shows the login screen and hands the actual login form to a LoginFragment placed in
 * fragmentContainer. onCreate requests the Firebase messaging token and builds a LoginViewModel
 * through LoginViewModelFactory. It then observes the view model's resultState,
 * forgotPasswordResult and userInfo streams with dedicated handlers before adding the fragment. A
 * client list in the launching intent under "public-register-activity-key-clients" is copied into
 * the fragment's arguments under the same key. The fragment calls back through
 * onForgotPasswordClicked, which swaps in ForgotPasswordFragment.
 */
package com.telvatix.elibrary.android.features.login

import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.listeners.ThemedActivity
import catalog.LauncherResultHandler
import app.catalog.NotificationTokenListener
import com.google.firebase.messaging.FirebaseMessaging
import com.telvatix.elibrary.android.R
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import app.login.ForgotPasswordFragment
import app.login.LoginErrorHandler
import app.login.LoginKioskNavigator
import app.login.LoginResultHandler2
import app.login.LoginViewModel
import app.login.LoginViewModelFactory
import app.login.OtpResultCallback
import app.media.BundleCompat
import app.media.hideSystemBars
import app.media.setStatusBarColor2
import api.response.ClientListResponse

class LoginActivity : ThemedActivity(), LoginFragment.OnForgotPasswordListener {
    lateinit var viewModel: LoginViewModel

    /**
     * Both launchers are created in property initializers, so they are registered during
     * construction, before the activity starts, as registerForActivityResult requires.
     */
    val ssoResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OtpResultCallback(this))

    val clientResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LauncherResultHandler(2, this))

    override fun onForgotPasswordClicked() {
        // Replace leaves only ForgotPasswordFragment in the container; addToBackStack(null) lets
        // Back bring the login fragment back.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ForgotPasswordFragment())
            .addToBackStack(null)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        // Inflated with no parent and cast to FrameLayout; a layout whose root is another type
        // makes the cast throw ClassCastException.
        val root = (layoutInflater.inflate(R.layout.activity_login, null, false)
            ?: throw NullPointerException("rootView")) as FrameLayout
        setContentView(root)

        // The token arrives asynchronously in NotificationTokenListener; nothing below waits for
        // it.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(NotificationTokenListener())

        // ViewModelProvider returns the same LoginViewModel after a configuration change, so the
        // observers below re-attach to the existing state.
        viewModel = ViewModelProvider(
            this,
            LoginViewModelFactory()
        )[LoginViewModel::class.java]

        viewModel.resultState.observe(
            this,
            LoginResultHandler2(this)
        )
        viewModel.forgotPasswordResult.observe(
            this,
            LoginErrorHandler(this)
        )
        viewModel.userInfo.observe(
            this,
            LoginKioskNavigator(this)
        )

        val intent = intent
        // clients stays null when there is no intent, no extras or no list under the key; the
        // fragment then gets an empty arguments Bundle.
        val clients = if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                BundleCompat.getParcelableArrayListCompat(
                    extras,
                    "public-register-activity-key-clients",
                    ClientListResponse.Client::class.java
                )
            } else {
                null
            }
        } else {
            null
        }

        val loginFragment = LoginFragment()
        val loginArgs = Bundle()

        // Pass client list to fragment if available
        if (clients != null) {
            // Copied into a new ArrayList, the type putParcelableArrayList takes.
            loginArgs.putParcelableArrayList(
                "public-register-activity-key-clients",
                ArrayList(clients)
            )
        }

        loginFragment.arguments = loginArgs

        // Added only on first creation; after recreation the fragment manager restores the
        // existing LoginFragment, so adding another would stack a second one.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, loginFragment)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        // Repeated in onStart and onResume so the bars are hidden again whenever the activity
        // returns to the foreground, including after a pause without a stop.
        this.hideSystemBars()
        this.setStatusBarColor2(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
    }

    override fun onStart() {
        super.onStart()
        this.hideSystemBars()
        this.setStatusBarColor2(ResourcesCompat.getColor(resources, R.color.colorPrimary, null))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
