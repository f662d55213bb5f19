// Stand-in for Crashlytics' internal Logger (firebase-crashlytics is not served here; the crash
// report service is not rebuilt): writes to logcat under the FirebaseCrashlytics tag.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger("FirebaseCrashlytics");
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void d(String text) {
        // Always logs; Crashlytics' Logger drops debug messages unless the tag's log level allows
        // them.
        Log.d(tag, text);
    }

    public void w(String text, Throwable throwable) {
        Log.w(tag, text, throwable);
    }
}
