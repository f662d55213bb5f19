/*
 * JSON body for a keyword search, paged through lastEvaluatedKey and limit.
 */
package app.request

import com.google.gson.annotations.SerializedName

/**
 * When not passed to the constructor, lastEvaluatedKey is null and limit is 50.
 */
data class SearchContentBody(
    @SerializedName("keyword")
    private val keyword: String,
    @SerializedName("licenseType")
    private val licenseType: String?,
    @SerializedName("lastEvaluatedKey")
    private var lastEvaluatedKey: String? = null,
    @SerializedName("limit")
    private var limit: Int = 50
)
