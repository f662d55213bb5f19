/*
 * Gson model of the onboarding answer, where data holds a nullable list of nullable slides. On
 * each slide the JSON key body fills subtitle.
 */
package api.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The onboarding slides shown before sign-in; the app caches data as it came. */
data class OnBoardingResponse(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: Data? = null
) {
    data class Data(
        @SerializedName("onboards") val onboards: List<Item?>? = null
    )

    /** One slide; type "Image" shows url, cached on the device at localPath. */
    @Parcelize
    data class Item(
        @SerializedName("title") val title: String? = null,
        @SerializedName("body") val subtitle: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("url") val url: String? = null,
        var localPath: String? = null
    ) : Parcelable
}
