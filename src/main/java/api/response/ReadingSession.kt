/*
 * Gson model of the licences answer, where stats and goalReached sit at the top level beside data
 * rather than inside it.
 */
package api.response

import app.model.LicenseModel
import com.google.gson.annotations.SerializedName

/** The member's licences with the reading goal, and the reading time so far (stats, in seconds) and whether the goal is reached. */
data class ReadingSession(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("stats") val stats: Stats? = null,
    @SerializedName("goalReached") val goalReached: Boolean? = null,
    @SerializedName("data") val data: SessionData? = null
) {
    /**
     * Only the minutes key is read, and any other keys under stats are ignored by Gson.
     */
    data class Stats(
        @SerializedName("minutes") val minutes: Int? = null
    )

    /**
     * The JSON key licenses fills books, so the name in the annotation is the one that has to
     * match the server.
     */
    data class SessionData(
        @SerializedName("readingGoal") val readingGoal: Int? = null,
        @SerializedName("licenses") val books: List<LicenseModel>? = null
    )
}
