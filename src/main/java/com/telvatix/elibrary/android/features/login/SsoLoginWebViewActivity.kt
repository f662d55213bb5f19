/*
 * Shows the single sign-on page in a WebView and watches its navigation for a return to the
 * client's redirect URL. The page and redirect URLs come from the intent extras "client-sso-url"
 * and "client-redirect-url". The progress bar is shown on each page start and hidden on each page
 * finish. When a started URL begins with the redirect URL, its access_token, client_info,
 * strict_pdpa and code parameters go to ssoReturnCoroutine on the main dispatcher. onStart colors
 * the action and status bars from the stored primary color preference.
 */
package com.telvatix.elibrary.android.features.login

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.internal.measurement.j6_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.ssoReturnCoroutine
import app.media.NetworkUtils
import app.media.StringUtils
import app.media.hideSystemBars
import app.media.setActionBarColor
import app.media.setLightStatusBar
import app.media.setStatusBarColor2
import app.session.SessionPrefs
import app.ui.binding.TermsOfUseBinding

class SsoLoginWebViewActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: TermsOfUseBinding

    private var redirectUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.hide()

        binding = TermsOfUseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.progress.visibility = View.VISIBLE

        val myWebView: WebView = binding.webView
        val webSettings: WebSettings = myWebView.getSettings()
        webSettings.displayZoomControls = false
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        myWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                binding.progress.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                binding.progress.visibility = View.VISIBLE

                // The provider redirected back: read the returned values from the URL
                if (redirectUrl != null && url != null) {
                    // Prefix match, so the redirect URL followed by any path, query or fragment
                    // counts as the return.
                    if (url.startsWith(redirectUrl!!)) {

                        // Tokens sent in the fragment are moved into the query so
                        // getQueryParameter can read them. Example:
                        // ".../cb#access_token=abc&client_info=x" becomes
                        // ".../cb?access_token=abc&client_info=x".
                        val modifiedUrl = if (url.contains("#access_token")) {
                            url.replace(
                                "#access_token",
                                "?access_token"
                            )
                        } else {
                            url
                        }
                        val returnUri = Uri.parse(modifiedUrl)
                        val accessToken = returnUri?.getQueryParameter("access_token")
                        val clientInfo = returnUri?.getQueryParameter("client_info")
                        // Defaults to false when strict_pdpa is absent; Uri treats "false" or "0"
                        // as false and any other value as true.
                        val isStrictPdpa = returnUri?.getBooleanQueryParameter(
                            "strict_pdpa",
                            false
                        )
                        val code = returnUri?.getQueryParameter("code")

                        // A fresh scope is launched for every matching page start, so several
                        // matching starts each make their own call.
                        CoroutineScope(Dispatchers.Main).launch { ssoReturnCoroutine(this@SsoLoginWebViewActivity, clientInfo, accessToken, code, isStrictPdpa) }
                    }
                }
            }
        })

        // redirectUrl is stored before loadUrl below, so the first onPageStarted can already
        // compare against it. Without the extra it stays null and no URL is intercepted.
        val intent = intent
        if (intent != null) {
            val extra = intent.getStringExtra("client-redirect-url")
            if (extra != null) {
                redirectUrl = extra
            }
        }

        val intent2 = intent
        if (intent2 != null) {
            // Without this extra nothing is loaded and the progress bar shown above stays visible.
            val extra = intent2.getStringExtra("client-sso-url")
            if (extra != null) {
                myWebView.loadUrl(extra)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        try {
            val primaryColorPref = SessionPrefs.getPref("pref_color_primary")

            if (primaryColorPref.isNotEmpty()) {
                // Accepts the color with or without a leading '#': "1E88E5" is parsed as
                // "#1E88E5". An empty pref leaves the bars as they are.
                val primaryColor = if (primaryColorPref.startsWith("#")) {
                    Color.parseColor(primaryColorPref)
                } else {
                    Color.parseColor("#$primaryColorPref")
                }
                this.setActionBarColor(primaryColor)
                this.setStatusBarColor2(primaryColor)
            }

            // Only in light mode and only when the on-primary color parses; the result of j6_2.j
            // on that color chooses between setLightStatusBar and hideSystemBars.
            if (!NetworkUtils.isDarkMode(this)) {
                val onPrimaryStr = SessionPrefs.getPref("pref_color_on_primary")
                val onPrimaryIntOrNull = StringUtils.toColorIntOrNull(onPrimaryStr)

                if (onPrimaryIntOrNull != null) {
                    if (j6_2.j(onPrimaryIntOrNull)) {
                        this.setLightStatusBar()
                    } else {
                        this.hideSystemBars()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
