/*
 * JSON body carrying a nullable integer reading goal.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class SetReadingGoalRequestBody(
    @SerializedName("readingGoal")
    private val readingGoal: Int?
)
