/*
 * Suspending callback that SessionInitiator invokes with each session it starts.
 */
package sessions

interface SessionInitiateHandler {

    suspend fun initiate(sessionDetails: SessionDetails)

}
