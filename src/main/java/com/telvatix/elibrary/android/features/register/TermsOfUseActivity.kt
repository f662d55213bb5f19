/*
 * Shows terms of use in a WebView inside a ScrollView. The content is loaded from a URL extra, or
 * else an HTML extra; with neither, a toast appears and a finish runnable is posted. A confirm
 * button is shown only for certain SessionUtils flag states, and onScrollChanged enables it once
 * the content has been scrolled or laid out to its end. The progress indicator, hidden when the
 * page finishes, gates the layout check so an empty page cannot enable it. onStart applies stored
 * theme colors, and onDestroy clears SessionUtils.addBookEnabled.
 */
package com.telvatix.elibrary.android.features.register

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import androidx.appcompat.app.AppCompatActivity
import app.files.SessionUtils
import app.catalog.TopInsetsListener
import app.login.NavigationClickListener
import app.media.NetworkUtils
import app.media.StringUtils
import app.media.hideSystemBars
import app.media.setActionBarColor
import app.media.setLightStatusBar
import app.media.setStatusBarColor2
import app.media.showToast
import app.register.TermsOfUseFinishRunnable
import app.session.SessionPrefs
import app.ui.binding.TermsOfUseBinding

class TermsOfUseActivity : AppCompatActivity(), ViewTreeObserver.OnScrollChangedListener {

    /**
     * Clearing the flag means a later opening shows the confirm button only if addBookEnabled is
     * set to true again.
     */
    override fun onDestroy() {
        super.onDestroy()
        SessionUtils.addBookEnabled = false
    }

    // Enables the confirm button once the terms have been scrolled to the very end
    override fun onScrollChanged() {
        val scrollView = mScrollView
        // The ScrollView's last child holds the scrolled content, and the end-of-content check
        // measures against its bottom edge.
        val lastChild = scrollView.getChildAt(scrollView.childCount - 1)
        val scrollPosition = scrollView.scrollY
        // Remaining distance to the bottom: child bottom 2000, height 800, scrollY 1200 gives 0,
        // which enables the button, as does a laid-out page shorter than the view. It is never
        // disabled again.
        val viewHeight = lastChild.bottom - (scrollView.height + scrollView.scrollY)
        if (lastChild.height > 0 && viewHeight <= 0) {
            // The enabled button gets a fixed dark tint and white text.
            binding.confirmButton.isEnabled = true
            val colorList = ColorStateList.valueOf(Color.parseColor("#031E55"))
            val button = binding.confirmButton
            button.setBackgroundTintList(colorList)
            button.setTextColor(Color.WHITE)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = TermsOfUseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val webView = findViewById<View>(R.id.webViewTerms)
        ViewCompat.setOnApplyWindowInsetsListener(webView, TopInsetsListener(0))
        // The progress indicator stays visible until onPageFinished hides it, and that visibility
        // gates the layout-time end check.
        binding.progress.visibility = View.VISIBLE
        // mScrollView must be assigned before the listeners are added, because onScrollChanged
        // reads it.
        mScrollView = binding.scrollView
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(this)
        // Terms too short to scroll are at their end once the loaded page is laid out.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener { if (binding.progress.visibility == View.GONE) onScrollChanged() }
        val client: WebViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progress.visibility = View.GONE
            }
        }
        binding.webView.setWebViewClient(client)
        // The button becomes visible only while addBookEnabled is set, and only when terms are
        // unaccepted after a rental state change, or privacy is unaccepted otherwise. In every
        // other case it keeps the layout's visibility.
        if (SessionUtils.addBookEnabled) {
            if (SessionUtils.rentalStateChanged) {
                if (!SessionUtils.termsAccepted) {
                    binding.confirmButton.visibility = View.VISIBLE
                }
            } else if (!SessionUtils.privacyAccepted) {
                binding.confirmButton.visibility = View.VISIBLE
            }
        }
        // A URL extra takes precedence; the HTML extra is read only when no URL is given.
        val termsUrl = intent?.getStringExtra("terms-of-use-url")
        if (termsUrl != null) {
            binding.webView.loadUrl(termsUrl)
        } else {
            val termsHtml = intent?.getStringExtra("terms-of-use-html")
            if (termsHtml != null) {
                binding.webView.loadData(termsHtml, "text/html", "utf-8")
            } else {
                try {
                    // With no content to show, a toast appears and the screen is handed to
                    // TermsOfUseFinishRunnable 1000 ms later. Failures in this step are only
                    // printed.
                    this.showToast("Invalid URL")
                    Looper.myLooper()?.let {
                        Handler(it).postDelayed(TermsOfUseFinishRunnable(this), 1000L)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        binding.confirmButton.setOnClickListener(NavigationClickListener(1, this))
    }

    override fun onStart() {
        super.onStart()
        try {
            // An empty stored color is skipped. A value without a leading "#", such as "abc123",
            // gets one before Color.parseColor. A malformed value throws, is caught below, and
            // skips the remaining color steps.
            val primary = SessionPrefs.getPref("pref_color_primary")
            if (primary.length != 0) {
                val colorSource = if (!primary.startsWith("#")) "#" + primary else primary
                val color = Color.parseColor(colorSource)
                this.setActionBarColor(color)
                this.setStatusBarColor2(color)
            }
            // Only in light mode, the stored on-primary color is checked with j6_2.j. A true
            // result selects setLightStatusBar, and a false result selects hideSystemBars; an
            // unparsable color changes neither.
            if (!NetworkUtils.isDarkMode(this)) {
                val somePref = StringUtils.parseColorOrNull(SessionPrefs.getPref("pref_color_on_primary"))
                if (somePref != null) {
                    val intValue = somePref.toInt()
                    val isLight = j6_2.j(intValue)
                    if (isLight) {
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

    companion object {
        const val defaultInt = 0
    }

    /**
     * Set in onCreate before any scroll or layout callback can read it.
     */
    lateinit var mScrollView: ScrollView

    lateinit var binding: TermsOfUseBinding
}
