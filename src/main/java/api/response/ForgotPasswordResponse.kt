/*
 * Holds the reply to a forgot-password request as Gson maps it from JSON, with the payload nested
 * in data. Every field is nullable with a null default, so keys missing from the JSON stay null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponse(
    @SerializedName("data") val `data`: ForgotPasswordData? = null,
    @SerializedName("status") val status: Boolean? = null,
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null
) {
    override fun toString(): String {
        return "ForgotPasswordResponseModel(data=$data, status=$status, errorCode=$errorCode, message=$message)"
    }

    /**
     * The payload inside data: expireDate is read as a Long, while transactionDate is read as an
     * Int.
     */
    data class ForgotPasswordData(
        @SerializedName("expireDate") val expireDate: Long? = null,
        @SerializedName("referenceCode") val referenceCode: String? = null,
        @SerializedName("transactionDate") val transactionDate: Int? = null,
        @SerializedName("uid") val uid: String? = null
    ) {
        override fun toString(): String {
            return "Data(expireDate=$expireDate, referenceCode=$referenceCode, transactionDate=$transactionDate, uid=$uid)"
        }
    }
}
