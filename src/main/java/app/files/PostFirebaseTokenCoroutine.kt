/*
 * Sends the stored notification token to the sign-in API's update call, returning early when the
 * token is empty and printing any failure instead of rethrowing; the class runs the same call as a
 * coroutine body.
 */
package app.files

import kotlinx.coroutines.CoroutineScope
import app.api.ApiClient
import app.request.SignInPasswordRequestBody
import app.session.SessionPrefs

suspend fun postFirebaseToken() {
    try {
        val token = SessionPrefs.getNotificationToken()
        if (token.isEmpty()) return
        val requestBody = SignInPasswordRequestBody(token)
        ApiClient.signinApi().updateNotification(requestBody)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

/** [postFirebaseToken] as a coroutine body. */
class PostFirebaseTokenCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        postFirebaseToken()
    }
}
