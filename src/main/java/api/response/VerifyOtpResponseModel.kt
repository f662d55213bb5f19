package api.response

import ad.b_2
import app.model.MemberDataModel

data class VerifyOtpResponseModel(
    @b_2("data")
    val data: MemberDataModel?,
    @b_2("status")
    val status: Boolean?,
    @b_2("errorCode")
    val errorCode: String?,
    @b_2("message")
    val message: String?
) {
    /**
     * Builds a response that carries only a status; data, errorCode and message stay null.
     */
    constructor(status: Boolean?) : this(null, status, null, null)
}
