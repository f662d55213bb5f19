/*
 * Gson-mapped envelope for a notification menu reply, holding an error code, message and status
 * flag around an optional payload of notification items, a survey URL and a sponsored-client flag.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class NotificationMenuResponse(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: Data? = null
) {

    /**
     * JSON key "notification" fills notifications, and "isSponsoredClient" fills sponsoredClient.
     */
    data class Data(
        @SerializedName("notification") val notifications: List<NotificationItem>? = null,
        @SerializedName("userSurveyUrl") val userSurveyUrl: String? = null,
        @SerializedName("isSponsoredClient") val sponsoredClient: Boolean? = false,
    )

    /**
     * Each entry pairs an integer amount with a type string.
     */
    data class NotificationItem(
        @SerializedName("amount") val amount: Int? = 0,
        @SerializedName("type") val type: String? = null
    )
}
