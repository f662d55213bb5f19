package app.files

import app.request.NotificationTokenDataModel
import app.session.SessionPrefs

suspend fun postFirebaseToken() {
    try {
        val token = SessionPrefs.getNotificationToken()
        // Sends nothing while no notification token is stored.
        if (token.isEmpty()) return
        val requestBody = NotificationTokenDataModel(token)
        androidx.lifecycle.n_2.e().updateNotification(requestBody)
    } catch (e: Throwable) {
        // Failures are only logged.
        e.printStackTrace()
    }
}
