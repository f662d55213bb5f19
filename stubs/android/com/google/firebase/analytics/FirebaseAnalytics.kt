// Stand-in for Firebase Analytics' FirebaseAnalytics (firebase-analytics is not served here; an
// analytics service is not rebuilt): one instance per process, which records nothing.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {

    companion object {
        private val instance = FirebaseAnalytics()

        /**
         * Ignores the context, which the Firebase SDK uses to create the instance on the first
         * call.
         */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
