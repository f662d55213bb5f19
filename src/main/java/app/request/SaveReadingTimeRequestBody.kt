/*
 * Sends a list of reading sessions as JSON under the readings key; each ReadingTime is Parcelable
 * and checks its own time range through isValid.
 */
package app.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

data class SaveReadingTimeRequestBody(
    @SerializedName("readings")
    private val reading: ArrayList<ReadingTime>?
) {
    @Parcelize
    data class ReadingTime constructor(
        @SerializedName("licenseType")
        private val licenseType: String?,
        @SerializedName("licenseUID")
        private val licenseId: String?,
        @SerializedName("contentUID")
        private val contentId: String?,
        @SerializedName("uploadUID")
        val uploadId: String?,
        @SerializedName("uploadDate")
        private val uploadDate: Long?,
        @SerializedName("startDate")
        private val startDate: Long?,
        @SerializedName("endDate")
        private val endDate: Long?,
    ) : Parcelable {
        /**
         * The default instance has null ids and zero dates, so isValid returns false for it.
         */
        constructor(): this(null, null, null, null, 0L, 0L, 0L)

        fun isValid(): Boolean {
            return try {
                // True only when both dates are set and positive and start is strictly before end;
                // for example, start 100 and end 100 gives false.
                startDate != null && endDate != null && startDate > 0 && endDate > 0 && startDate < endDate
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }
    }
}
