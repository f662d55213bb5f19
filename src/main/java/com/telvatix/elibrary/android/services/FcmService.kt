package com.telvatix.elibrary.android.services

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.telvatix.elibrary.android.features.main.MainActivity
import app.content.UpdateAction
import kotlinx.coroutines.CoroutineScope
import app.files.PostFirebaseTokenCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.firebase.messaging.RemoteMessage
import app.session.SessionPrefs

/**
 * Filters and caches the payload of an incoming message, then opens MainActivity for WAITING_LIST
 * messages only.
 */
internal class FcmService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // getData() keeps only the string extras that are not reserved keys, and caches the map
        // on the message.
        val data = message.data
        val notification = message.notification

        // check key of map is enough to handle incoming message
        if (!data.containsKey("type") || !data.containsKey("contentUID") || !data.containsKey("clientUID")) {
            Log.i("FcmService", "-> receive notification without type or contentUID key")
            return
        }

        // Defaults to "Rent" when the payload has no licenseType.
        val rentModeUID = if (data.containsKey("licenseType")) (data.getOrDefault("licenseType", null) as String) else "Rent"
        // The non-null assertion holds because "type" was checked above.
        val updateAction = UpdateAction.LOOKUP[data.getOrDefault("type", null)!!]
        when (updateAction) {
            UpdateAction.WAITING_LIST -> {
                val clientUID = data.getOrDefault("clientUID", null) as String
                val contentUID = data.getOrDefault("contentUID", null) as String
                val bundle = Bundle().apply {
                    putString("notification-license-type", rentModeUID)
                    putString("notification-content-id", contentUID)
                    putString("notification-client-id", clientUID)
                    // Title and body stay null when the message has no notification.
                    putString("notification-title", notification?.title)
                    putString("notification-body", notification?.body)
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


    override fun onNewToken(token: String) {
        // An empty token is neither stored nor posted.
        if (token.isEmpty()) {
            return
        }
        SessionPrefs.putPref("pref_notification_token", token)

        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch(block = PostFirebaseTokenCoroutine())
    }


}
