// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging is not served
// here; a push service is not rebuilt). getInstance().token is a play-services Task that gives
// this install's token: made once, then kept in the app's private preferences.
package com.google.firebase.messaging

import android.app.Application
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    val token: Task<String>
        get() = try {
            // The Task is already complete when returned; the library's Task completes later with
            // a token from FCM, not a random UUID's hex digits kept only in preferences.
            Tasks.forResult(installToken())
        } catch (e: RuntimeException) {
            Tasks.forException(e)
        }

    private fun installToken(): String = synchronized(FirebaseMessaging::class.java) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_TOKEN, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString(KEY_TOKEN, it).apply()
        }
    }

    companion object {
        private const val PREFS = "com.google.firebase.messaging"
        private const val KEY_TOKEN = "token"

        /** The app gives no context, so the running application's is taken, as the library does. */
        @JvmStatic
        fun getInstance(): FirebaseMessaging {
            val app = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Application?
                ?: throw IllegalStateException("No application is running in this process")
            return FirebaseMessaging(app.applicationContext ?: app)
        }
    }
}
