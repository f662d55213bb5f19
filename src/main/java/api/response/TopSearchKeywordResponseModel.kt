/*
 * A Gson envelope for top search keywords, mapping the JSON field keyword to a list of strings
 * named keywords.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class TopSearchKeywordResponseModel(
    @SerializedName("errorCode") val errorCode: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("status") val status: Boolean? = false,
    @SerializedName("data") val data: TopKeyword? = null
) {

    data class TopKeyword(@SerializedName("keyword") val keywords: List<String>? = null)
}
