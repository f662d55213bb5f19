package pg

import ad.SerializedName

data class NotificationOnMenuResponseModel(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: Data? = null
) {

    /**
     * isSponsoredClient defaults to false, not null. The other fields here default to null.
     */
    data class Data(
        @SerializedName("notification") val notifications: List<Notification>? = null,
        @SerializedName("userSurveyUrl") val surveyUrl: String? = null,
        @SerializedName("isSponsoredClient") val isSponsoredClient: Boolean? = false,
    )

    /**
     * amount defaults to 0, while type defaults to null.
     */
    data class Notification(
        @SerializedName("amount") val amount: Int? = 0,
        @SerializedName("type") val type: String? = null
    )
}
