/*
 * Shows a web page that runs an SSO logout and closes itself with RESULT_OK once navigation
 * reaches the caller's redirect URL. onCreate sets up the WebView and its client before it reads
 * the intent extras, so the redirect prefix is already set when the first page starts. Loading the
 * logout URL then drives everything through onPageStarted and onPageFinished. onStart recolors the
 * action and status bars from stored theme preferences on its own.
 */
package com.telvatix.elibrary.android.features

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.gms.internal.measurement.j6_2
import androidx.appcompat.app.AppCompatActivity
import app.media.hideSystemBars
import app.media.isDarkMode
import app.media.setActionBarColor
import app.media.setLightStatusBar
import app.media.setStatusBarColor2
import app.media.toColorIntOrNull
import app.session.SessionPrefs
import app.ui.binding.TermsOfUseBinding

class SsoLogoutWebViewActivity : AppCompatActivity() {

    private lateinit var binding: TermsOfUseBinding
    /**
     * Prefix checked at the start of each page load. While it is null the activity never finishes
     * itself.
     */
    private var redirectUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        binding = TermsOfUseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.progress.visibility = View.VISIBLE

        // Set up webview
        binding.webView.apply {
            settings.apply {
                setDisplayZoomControls(false)
                setLoadWithOverviewMode(true)
                setBuiltInZoomControls(true)
                setJavaScriptEnabled(true)
                setDomStorageEnabled(true)
                setUseWideViewPort(true)
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progress.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)

                    // The spinner is shown for every navigation, including each redirect hop, and
                    // hidden again in onPageFinished.
                    binding.progress.visibility = View.VISIBLE
                    // Finish once the page reaches the redirect URL
                    if (redirectUrl != null && url != null && url.startsWith(redirectUrl!!)) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }

        // Handle intent from other activity
        intent?.getStringExtra("client-redirect-url")?.also {
            redirectUrl = it
        }

        // Loading starts only after redirectUrl is set. Without this extra nothing loads and the
        // spinner stays visible.
        intent?.getStringExtra("client-sso-logout-url")?.also {
            binding.webView.loadUrl(it)
        }
    }

    override fun onStart() {
        super.onStart()

        try {
            val themeColor = SessionPrefs.getPref("pref_color_primary")
            if (themeColor.isNotEmpty()) {
                // A stored value without a leading hash gets one, so "1A73E8" becomes "#1A73E8".
                // An empty preference leaves the default bar colors.
                val rgb = if (themeColor.startsWith("#")) themeColor else "#${themeColor}"
                val myColor = Color.parseColor(rgb)
                this.setActionBarColor(myColor)
                this.setStatusBarColor2(myColor)
            }

            // Only in light mode does the on-primary color pick the status bar style. A value that
            // does not parse skips both branches.
            if (!this.isDarkMode()) {
                SessionPrefs.getPref("pref_color_on_primary").toColorIntOrNull()?.also { value ->
                    if (j6_2.j(value)) {
                        this.setLightStatusBar()
                    } else {
                        this.hideSystemBars()
                    }
                }
            }

        } catch (ignore: Throwable) {
            // Any failure, such as parseColor rejecting a malformed value, is logged and leaves
            // the rest of the styling undone.
            ignore.printStackTrace()
        }
    }
}
