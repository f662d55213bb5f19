/*
 * Gson model of the add-library answer, where the usual errorCode, message and status envelope
 * wraps data.
 */
package api.response

import app.model.MemberDataModel
import com.google.gson.annotations.SerializedName

/** Answer to adding a library (client store) to the member: success, and the new session when given. */
data class AddMemberClientStoreResponse(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: AddStoreData? = null
) {
    /**
     * token decodes into MemberDataModel and is null when the answer has no token key; success may
     * be null as well.
     */
    data class AddStoreData(
        @SerializedName("success") val success: Boolean? = null,
        @SerializedName("token") val token: MemberDataModel? = null
    )
}
