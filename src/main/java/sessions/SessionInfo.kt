/*
 * Holds one session's identifiers, index, timestamp and data collection status, with value
 * equality over all six properties.
 */
package sessions

class SessionInfo (
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
    val dataCollectionStatus: DataCollectionStatus
) {

    /**
     * Unlike the constructor values this one can change. Because equals and hashCode include it,
     * changing it alters the object's equality and hash, so it should be set before the object is
     * stored in a hash-based collection.
     */
    var firebaseInstallationId: String = ""
    override fun toString() =
        "SessionInfo(sessionId=$sessionId, firstSessionId=$firstSessionId, sessionIndex=$sessionIndex, eventTimestampUs=$eventTimestampUs, dataCollectionStatus=$dataCollectionStatus, firebaseInstallationId=$firebaseInstallationId)"

    /**
     * Each field is folded in as hash * 31 + field hash, starting from sessionId.
     */
    override fun hashCode() =
        (((((((sessionId.hashCode() * 31 + firstSessionId.hashCode()) * 31) + sessionIndex) * 31) + eventTimestampUs.hashCode()) * 31) + dataCollectionStatus.hashCode()) * 31 + firebaseInstallationId.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionInfo) return false
        if (sessionId != other.sessionId) return false
        if (firstSessionId != other.firstSessionId) return false
        if (sessionIndex != other.sessionIndex) return false
        if (eventTimestampUs != other.eventTimestampUs) return false
        if (dataCollectionStatus != other.dataCollectionStatus) return false
        if (firebaseInstallationId != other.firebaseInstallationId) return false
        return true
    }
}
