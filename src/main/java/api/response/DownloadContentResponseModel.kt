package api.response

import ad.b_2
import app.model.PasswordModel

data class DownloadContentResponseModel(
    @b_2("data")
    val data: Data? = null,
    @b_2("status")
    val status: Boolean? = null,
    @b_2("errorCode")
    val errorCode: String? = null,
    @b_2("message")
    val message: String? = null,
) {
    /**
     * Both fields default to null, so Data() can be built when neither value is present.
     */
    data class Data(
        @b_2("fulfillmentURL")
        val fulfillmentURL: String? = null,
        @b_2("licensePassword")
        val licensePassword: PasswordModel? = null,
    )
}
