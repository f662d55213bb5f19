// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging is not served here):
// a message's extras, its data (the string extras that are not reserved keys) and its
// notification (title and body under the gcm.notification.* keys), as FcmService reads them.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    val data: Map<String, String> by lazy {
        val map = LinkedHashMap<String, String>()
        for (key in bundle.keySet()) {
            val value = bundle.get(key)
            if (value is String && !key.startsWith("google.") && !key.startsWith("gcm.") &&
                key != "from" && key != "message_type" && key != "collapse_key"
            ) {
                map[key] = value
            }
        }
        map
    }

    val notification: Notification? by lazy {
        if (bundle.keySet().any { it.startsWith(NOTIFICATION_PREFIX) }) Notification(bundle) else null
    }

    /**
     * Only title and body are read; the library's Notification also reads icon, channel, image and
     * localisation keys.
     */
    class Notification internal constructor(bundle: Bundle) {
        val title: String? = bundle.getString(NOTIFICATION_PREFIX + "title")
        val body: String? = bundle.getString(NOTIFICATION_PREFIX + "body")
    }

    private companion object {
        const val NOTIFICATION_PREFIX = "gcm.notification."
    }
}
