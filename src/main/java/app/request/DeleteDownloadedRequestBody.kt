/*
 * Gson body naming a fulfillment URL, which defaults to null, and Gson by default omits null
 * fields from its output. Equality and the hash depend on that URL alone, with null hashing as 0.
 */
package app.request

import com.google.gson.annotations.SerializedName

class DeleteDownloadedRequestBody(
    @SerializedName("fulfillmentURL") private val fulfillmentUrl: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteDownloadedRequestBody) return false
        if (fulfillmentUrl != other.fulfillmentUrl) return false
        return true
    }

    override fun hashCode(): Int {
        return fulfillmentUrl.hashCode()
    }

    override fun toString(): String {
        return "DeleteDownloadedRequestBody(url=$fulfillmentUrl)"
    }
}
