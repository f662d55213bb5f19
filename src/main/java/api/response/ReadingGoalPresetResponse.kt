/*
 * Gson model of the reading-goal answer, where isSync sits at the top level next to the envelope,
 * outside data, and is mutable.
 */
package api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The reading-goal choices; isSync asks the app to let the member pick a goal. */
data class ReadingGoalPresetResponse(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("isSync") var isSync: Boolean? = null,
    @SerializedName("data") val data: ReadingGoalData? = null
) {
    /**
     * The preset list is null when the readingGoalPreset key is absent.
     */
    data class ReadingGoalData(
        @SerializedName("readingGoalPreset") val readingGoalPreset: List<ReadingGoalPreset>? = null
    )

    /**
     * Each preset pairs a String key with an Int value; both may be null, and the class is
     * Parcelable so presets can go into a Bundle.
     */
    @Parcelize
    data class ReadingGoalPreset(
        @SerializedName("key") val key: String? = null,
        @SerializedName("value") val value: Int? = null
    ) : Parcelable
}
