/*
 * Gson body sending a catalog UID with a list of voting status models. Both default to null, so
 * either can be left out when the body is built.
 */
package app.request

import com.google.gson.annotations.SerializedName
import app.model.VotingStatusModel

class CatalogVotingStatusRequestBody(
    @SerializedName("catalogUID") private val catalogUid: String? = null,
    @SerializedName("listContents") private val listContents: List<VotingStatusModel>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogVotingStatusRequestBody) return false
        if (catalogUid != other.catalogUid) return false
        // List equality compares elements one by one in order, so it depends on
        // VotingStatusModel's own equals. The same models in a different order make the bodies
        // unequal.
        if (listContents != other.listContents) return false
        return true
    }

    override fun hashCode(): Int {
        var result = catalogUid.hashCode()
        // A null list adds 0, so a body with only a catalog UID hashes to 31 times that UID's
        // hash.
        result = 31 * result + listContents.hashCode()
        return result
    }

    override fun toString(): String {
        return "CatalogVotingStatusRequestBody(catalogId=$catalogUid, contents=$listContents)"
    }
}
