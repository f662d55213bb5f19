/*
 * Serializes to a JSONObject that carries only the fields that have values.
 */
package model.publication

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * The properties of a link from the package document: the manifest item's properties
 * ("nav", "cover-image", "scripted", ...) and the spine item's page spread and layout.
 */
class LinkProperties : Jsonable, Serializable {
    val contains: MutableList<String> = ArrayList()
    var layout: String? = null
    var page: String? = null

    @Throws(JSONException::class)
    override fun toJsonObject(): JSONObject {
        val j = JSONObject()
        // An empty list adds no contains key at all rather than an empty array.
        if (contains.isNotEmpty()) j.put("contains", org.json.JSONArray(contains))
        // putOpt skips a null value, so an unset layout or page leaves its key out.
        j.putOpt("layout", layout)
        j.putOpt("page", page)
        return j
    }
}
