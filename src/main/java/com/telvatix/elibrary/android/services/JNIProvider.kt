/*
 * Each setting comes from a system property when one is set, otherwise from its string resource
 * through the app context. getS3Domain builds on getBaseUrl, and s3Region is one static value
 * shared by every caller.
 */
package com.telvatix.elibrary.android.services

import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import java.net.URL

/**
 * The service settings of the app: backend address, storage domain and download password. Each is
 * a string resource (res/values/network.xml) pointing at the backend on this machine; a system
 * property "elibrary.<resource name>" is read first, so a run or test can point it elsewhere.
 */
class JNIProvider {
    companion object {
        /** Region of the storage host of the last download; set by the download job. */
        @JvmStatic
        var s3Region: String? = null

        @JvmStatic
        fun getBaseUrl(): String = setting("api_base_url", R.string.api_base_url)

        /** Prefix of the storage URLs of downloads, resolved against the base URL. */
        @JvmStatic
        fun getS3Domain(): String = URL(URL(getBaseUrl()), setting("s3_domain", R.string.s3_domain)).toString()

        @JvmStatic
        fun getDownloadPassword(): String = setting("download_password", R.string.download_password)

        private fun setting(name: String, resId: Int): String =
            System.getProperty("elibrary.$name") ?: SessionPrefs.getAppContext().getString(resId)
    }
}
