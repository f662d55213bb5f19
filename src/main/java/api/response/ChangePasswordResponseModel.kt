/*
 * Holds the Gson-parsed reply to a password change: a status flag, an optional error code and
 * message, and a data object carrying the update timestamp.
 */
package api.response

data class ChangePasswordResponseModel(

    @com.google.gson.annotations.SerializedName("data") val data: ChangePasswordData? = null,
    @com.google.gson.annotations.SerializedName("status") val status: Boolean?,
    @com.google.gson.annotations.SerializedName("errorCode") var errorCode: String? = null,
    @com.google.gson.annotations.SerializedName("message") val message: String? = null

) {
    data class ChangePasswordData(

        @com.google.gson.annotations.SerializedName("updateTimestamp") val updateTimestamp: Int?
    ) {
        /**
         * Labels the output Data rather than ChangePasswordData.
         */
        override fun toString(): String = "Data(updateTimestamp=$updateTimestamp)"
    }

}
