/*
 * Immutable record of one listening session, holding start and stop times, license, content and
 * episode ids, position, upload id and an uploaded value. toString prints every field and adds
 * startListeningUTC, stopListeningUTC and uploadedUTC entries, each being the matching Long passed
 * through j6_2.c.
 */
package app.session2

import com.google.android.gms.internal.measurement.j6_2

data class ListeningSession(
    val startListening: Long,
    val stopListening: Long,
    val licenseId: String,
    val contentId: String,
    val episodeId: String,
    val position: Long,
    val uploadId: String,
    val uploaded: Long,
) {

    /**
     * Replaces the data-class toString. licenseId, contentId and uploadId are quoted, while
     * episodeId is printed without quotes.
     */
    override fun toString(): String =
        ListeningSession::class.java.simpleName +
                "(startListening=${startListening}" +
                ", startListeningUTC=${j6_2.c(startListening)}" +
                ", stopListening=${stopListening}" +
                ", stopListeningUTC=${j6_2.c(stopListening)}" +
                ", licenseId='${licenseId}'" +
                ", contentId='${contentId}'" +
                ", episodeId=${episodeId}" +
                ", position=${position}" +
                ", uploadId='${uploadId}'" +
                ", uploaded=${uploaded}" +
                ", uploadedUTC=${j6_2.c(uploaded)}" +
                ")"
}
