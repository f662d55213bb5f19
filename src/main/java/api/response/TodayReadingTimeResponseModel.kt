/*
 * A Gson envelope for today's reading time, whose JSON field totalTime is exposed as
 * totalTimeSecond alongside the status and error fields.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class TodayReadingTimeResponseModel(
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: TodayReading? = null
) {

    data class TodayReading(@SerializedName("totalTime") val totalTimeSecond: Long? = 0)
}
