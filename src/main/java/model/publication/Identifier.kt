/*
 * Describes an identifier by name, scheme and code plus related links, and serializes them to a
 * JSONObject in which putOpt leaves out null fields.
 */
package model.publication

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class Identifier : Jsonable, Serializable {
    var name: String? = null

    var scheme: String? = null
    var code: String? = null
    val links: MutableList<Link> = ArrayList()
    @Throws(JSONException::class)
    override fun toJsonObject(): JSONObject {
        val j = JSONObject()
        j.putOpt("name", name)
        j.putOpt("sortAs", null)
        j.putOpt("scheme", scheme)
        j.putOpt("code", code)
        // The links array is written only when at least one link exists, each entry built by
        // Link.toJsonObject, so an empty list produces no links key.
        if (links.isNotEmpty()) {
            val array = JSONArray()
            for (link in links) {
                array.put(link.toJsonObject())
            }
            j.put("links", array)
        }
        return j
    }
}
