/*
 * Holds one process-wide application Context, set through install, which rejects null and keeps
 * only the application context.
 */
package app.session

import android.content.Context

// Ide csak a Context kerül
class AppContextHolder {
    companion object {
        @Volatile
        var appContext: Context? = null

        @Synchronized
        fun install(context: Context?) {
            requireNotNull(context) { "Non-null context required." }
            appContext = context.applicationContext
        }
    }
}
