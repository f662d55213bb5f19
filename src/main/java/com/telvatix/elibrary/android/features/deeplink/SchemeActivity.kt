/*
 * Routes an incoming launch to onboarding or the main screen and passes details parsed from a link
 * as string extras. onCreate installs the splash screen and asks Firebase Dynamic Links to resolve
 * the launching intent. On success it hands the resolved link, or the intent's own data, to
 * handleDeepLink. The destination depends on whether the stored bearer token is empty: signed-out
 * users get only the client prefix and QR code, while signed-in users also get content type,
 * license type and content id. Each parse step catches its own exceptions and yields null, so one
 * malformed link part never blocks navigation.
 */
package com.telvatix.elibrary.android.features.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.bridge.SplashKeepCondition
import app.content.LicenseType
import app.content.MediaType
import app.links.DeepLinkFailureListener
import app.media.StringUtils
import app.session.SessionPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity

class SchemeActivity : AppCompatActivity() {
    /**
     * A null link defers to navigateToStart, which reads the token again itself. Both branches
     * finish this activity after starting the next one.
     */
    fun handleDeepLink(link: Uri?) {
        val prefs = SessionPrefs.prefs
        val token = SessionPrefs.getBearerToken()

        if (token.isEmpty()) {
            if (link == null) {
                navigateToStart()
            } else {
                val clientPrefix = getClientPrefix(link)
                val qrcode = parseQrCode(link)
                val intent = Intent(this, OnboardingActivity::class.java)
                val extras = Bundle()

                extras.putString("deep-link-client-prefix", clientPrefix)
                extras.putString("deep-link-qrcode", qrcode)
                intent.putExtras(extras)

                startActivity(intent)
                finish()
            }
        } else {
            if (link == null) {
                navigateToStart()
            } else {
                val clientPrefix = getClientPrefix(link)
                val extras = Bundle()

                extras.putString("deep-link-client-prefix", clientPrefix)

                // Segment "audioBook" or "podcast" gives PODCAST, "video" gives VIDEO, and
                // anything else gives EBOOK. Podcast is tested first, so a path holding both
                // "podcast" and "video" yields PODCAST. takeIf keeps the type only when a "detail"
                // segment exists: /video/detail/42 gives VIDEO, while /video/42 gives null.
                val contentType: MediaType? = kotlin.runCatching {
                    val segments = link.pathSegments
                    (if (segments == null) {
                        MediaType.EBOOK
                    } else if (segments.contains("audioBook") || segments.contains("podcast")) {
                        MediaType.PODCAST
                    } else if (segments.contains("video")) {
                        MediaType.VIDEO
                    } else {
                        MediaType.EBOOK
                    }).takeIf {
                        val detailSegments = link.pathSegments
                        detailSegments?.contains("detail") == true
                    }
                }.onFailure {
                    it.printStackTrace()
                }
                    .getOrNull()

                extras.putString("deep-link-content-type", contentType?.value)

                // The first path segment is normalized and resolved through LicenseType.LOOKUP. As
                // with the content type, a match is discarded unless the path also contains
                // "detail".
                val rawLicenseType = kotlin.runCatching {
                    val rawValue = link.pathSegments?.firstOrNull()
                    val normalizedValue = rawValue?.let { StringUtils.normalize(it) }
                    val licenseType = normalizedValue?.let {
                        LicenseType.LOOKUP.find(it)
                    }
                    var finalValue: LicenseType? = licenseType

                    if (licenseType != null) {
                        val detailSegments = link.pathSegments
                        if (detailSegments?.contains("detail") != true) {
                            finalValue = null
                        }
                    }
                    finalValue
                }.onFailure {
                    it.printStackTrace()
                }
                    .getOrNull()
                extras.putString("deep-link-license-type", rawLicenseType?.value)

                val segments = link.pathSegments
                // The content id is the last path segment, and only for detail links:
                // /ebook/detail/123 yields "123".
                val contentId = when {
                    segments?.contains("detail") == true -> link.pathSegments?.last()
                    else -> null
                }

                extras.putString("deep-link-content-id", contentId)

                val qrCode = parseQrCode(link)
                extras.putString("deep-link-qrcode", qrCode)

                val intent = Intent(this, MainActivity::class.java).apply {
                    putExtras(extras)
                }

                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * The app_host resource, with "*" removed, is stripped from the link host, and the text after
     * the last dash of what remains is returned. If app_host is "*.H" and the host is "lib-abc.H",
     * stripping ".H" leaves "lib-abc", giving "abc". A host with no dash after stripping gives
     * null.
     */
    fun getClientPrefix(link: Uri): String? =
        kotlin.runCatching {
            val appHost = resources.getString(R.string.app_host).replace("*", "")
            val simpleHost = link.host?.replace(appHost, "")

            simpleHost?.takeIf { value ->
                value.contains("-")
            }?.split("-")?.last()
        }
            .onFailure {
                it.printStackTrace()
            }
            .getOrNull()

    /**
     * finish() removes this trampoline activity so that Back does not return to the splash screen.
     */
    fun navigateToStart() {
        val sessionPrefs = SessionPrefs.prefs

        if (SessionPrefs.getBearerToken().isEmpty()) {
            startActivity(Intent(this, OnboardingActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val context = this
        super.onCreate(savedInstanceState)
        val splashScreen = context.installSplashScreen()

        context.setContentView(R.layout.activity_splash_screen)

        splashScreen.setKeepOnScreenCondition(SplashKeepCondition())

        // The try only covers exceptions thrown while the listeners are being set up. The listener
        // bodies run later, outside it.
        try {
            FirebaseAnalytics.getInstance(this)
            val handler = FirebaseDynamicLinks.getInstance()
            // The listeners are registered with this activity, so they are tied to its lifecycle.
            val result = handler.getDynamicLink(this.intent)
            result.addOnSuccessListener(this) { pendingLink ->
                // Prefer the dynamic link's deep link, fall back to the launching intent's data
                val data = pendingLink?.link ?: context.intent.data

                context.handleDeepLink(data)
            }
            result.addOnFailureListener(this, DeepLinkFailureListener(context))
        }

        catch (t: Throwable) { t.printStackTrace() }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Returns the second segment when the first is "qrcode": /qrcode/XYZ yields "XYZ". An
         * empty path, or a missing second segment, throws an index error that is caught and turned
         * into null.
         */
        fun parseQrCode(link: Uri): String? =
            kotlin.runCatching {
                val segments = link.pathSegments

                when {
                    segments[0] == "qrcode" -> segments[1]
                    else -> null
                }
            }.onFailure {
                it.printStackTrace()
            }
                .getOrNull()
    }
}
