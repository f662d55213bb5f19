/*
 * Starts a session on construction and on every initiateSession call. It bumps the shared index,
 * chooses an id, and stores the new SessionDetails as current. It then hands the details to the
 * handler in a new coroutine without waiting.
 */
package sessions

import app.sessions.DataCollector
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SessionInitiator(
    val timeProvider: TimeProvider,
    val coroutineContext: CoroutineContext,
    val sessionHandler: SessionInitiateHandler,
    val dataCollector: DataCollector,
    val sessionState: EpubSettings
) {

    /**
     * Declared before init, so it is set before the first session starts. lifecycleCallbacks,
     * declared after init, is created only once that session exists.
     */
    var lastUpdateTimestamp = timeProvider.currentTimeMicros()

    fun initiateSession() {
        val state = sessionState
        state.sessionIndex += 1
        // The first session reuses the first session id
        val sessionId = if (state.sessionIndex == 0) state.firstSessionId else state.generateSessionId()
        val session = SessionDetails(
            sessionId,
            state.firstSessionId,
            state.sessionIndex,
            state.timeProvider.elapsedRealtimeMicros()
        )
        state.currentSession = session
        CoroutineScope(coroutineContext).launch {
            sessionHandler.initiate(session)
        }
    }

    init {
        initiateSession()
    }

    val lifecycleCallbacks = SessionLifecycleCallbacks(this@SessionInitiator)
}
