/*
 * Gson model of the add-licence answer, where the errorCode, message and status envelope wraps
 * data.
 */
package api.response

import app.content2.ContentModel
import com.google.gson.annotations.SerializedName

/** Answer to adding a licence (rent, sample, free copy): the new licence and its content. */
data class AddLicenseResponse(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: AddLicenseData? = null
) {
    /**
     * Both the licence and the content decode into ContentModel, and either one is null when its
     * key is missing.
     */
    data class AddLicenseData(
        @SerializedName("license") val license: ContentModel? = null,
        @SerializedName("content") val content: ContentModel? = null
    )
}
