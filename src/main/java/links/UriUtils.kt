package links

import android.content.res.Resources
import android.net.Uri
import com.telvatix.elibrary.android.R

object UriUtils {
    /**
     * The library prefix of an app link: the link's host without the app host (its wildcard
     * stripped), then the text after the last hyphen; null for a host without a hyphen.
     */
    fun getClientPrefix(link: Uri, resources: Resources): String? =
        runCatching {
            // Every occurrence of the app host is removed; runCatching turns any failure, such as
            // a missing resource, into a printed stack trace and a null result.
            val appHost = resources.getString(R.string.app_host).replace("*", "")
            // For a host "x-y-z" followed by the app host, the remainder is "x-y-z" and the result
            // "z"; a null host gives null.
            link.host?.replace(appHost, "")?.takeIf { it.contains("-") }?.split("-")?.last()
        }.onFailure { it.printStackTrace() }.getOrNull()
}
