package app.files

import android.content.Context

class AppContextHolder {
    companion object {
        /**
         * Volatile so a context assigned on one thread is visible to others.
         */
        @Volatile
        var appContext: Context? = null

        /** Held while the application sets [appContext]. */
        val lock = Any()
    }
}
