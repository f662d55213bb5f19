/*
 * Gson maps the JSON keys contentUID and voteAction onto these nullable strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class VotingStatusModel (
    @SerializedName("contentUID")
    val contentId:String?,
    @SerializedName("voteAction")
    val voteAction:String?
)
