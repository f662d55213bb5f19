package com.telvatix.elibrary.android.services

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.telvatix.elibrary.android.features.main.MainActivity
import app.content.UpdateAction
import app.util.text.j1_2
import app.files.PostFirebaseTokenCoroutine
import jj.f_2
import jj.n0_2
import q.b_2
import sc.b0_2
import sc.h0_2
import app.session.SessionPrefs

/**
 * Filters and caches the payload of an incoming message, then opens MainActivity for LOOKUP
 * messages only.
 */
internal class FcmService : FirebaseMessagingService() {

    override fun d(message: h0_2) {
        val extras = message.p
        // collect the string extras that are not reserved keys
        if (message.q == null) {
            val map = b_2<String, String>()
            for (key in extras.keySet()) {
                val value = extras.get(key)
                if (value is String) {
                    // Also skips any value that is not a String, so the map holds only Strings and
                    // the casts below cannot fail.
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && key != "from" && key != "message_type" && key != "collapse_key") {
                        map.put(key, value)
                    }
                }
            }
            // Cached on the message, so later reads of q reuse this map instead of rebuilding it.
            message.q = map
        }
        val data = message.q
        if (message.r == null && b0_2.l(extras)) {
            message.r = h0_2.a_2(b0_2(extras))
        }
        val notification = message.r

        // check key of map is enough to handle incoming message
        if (!data.containsKey("type") || !data.containsKey("contentUID") || !data.containsKey("clientUID")) {
            Log.i("FcmService", "-> receive notification without type or contentUID key")
            return
        }

        // Defaults to "Rent" when the payload has no licenseType.
        val rentModeUID = if (data.containsKey("licenseType")) (data.getOrDefault("licenseType", null) as String) else "Rent"
        // The non-null assertion holds because "type" was checked above.
        val updateAction = UpdateAction.b(data.getOrDefault("type", null)!!)
        when (updateAction) {
            UpdateAction.LOOKUP -> {
                val clientUID = data.getOrDefault("clientUID", null) as String
                val contentUID = data.getOrDefault("contentUID", null) as String
                val bundle = Bundle().apply {
                    putString("notification-license-type", rentModeUID)
                    putString("notification-content-id", contentUID)
                    putString("notification-client-id", clientUID)
                    // Title and body stay null when r is null.
                    putString("notification-title", notification?.a)
                    putString("notification-body", notification?.b)
                }
                val intent = Intent(this, MainActivity::class.java)
                // Required when starting an activity from a service, which has no task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            else -> Log.e("FcmService", "-> not implement for $updateAction yet")
        }
    }


    override fun e(token: String) {
        // An empty token is neither stored nor posted.
        if (token.isEmpty()) {
            return
        }
        SessionPrefs.putPref("pref_notification_token", token)

        val coroutineScope = j1_2.b(n0_2.b)
        f_2.b(coroutineScope, null, PostFirebaseTokenCoroutine(null), 3)
    }


}
