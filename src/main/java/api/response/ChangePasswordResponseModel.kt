package api.response

/**
 * status has no default, so code constructing this directly must pass it.
 */
data class ChangePasswordResponseModel(

    @ad.SerializedName("data") val data: ChangePasswordData? = null,
    @ad.SerializedName("status") val status: Boolean?,
    @ad.SerializedName("errorCode") var errorCode: String? = null,
    @ad.SerializedName("message") val message: String? = null

) {
    data class ChangePasswordData(

        @ad.SerializedName("updateTimestamp") val updateTimestamp: Int?
    ) {
        override fun toString(): String = "Data(updateTimestamp=$updateTimestamp)"
    }

}
