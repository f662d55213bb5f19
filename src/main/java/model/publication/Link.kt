/*
 * Models a link with title, type, href, relations, properties and nested child links, and renders
 * it as JSON. Optional parts are written only when they carry data, so empty rel, properties and
 * children add no keys.
 */
package model.publication

import com.google.android.gms.internal.measurement.s3_2
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class Link : Jsonable, Serializable {

    var title: String? = null
    var type: String? = null
    var href: String? = null

    val rel = ArrayList<String>()
    var properties: LinkProperties = LinkProperties()

    val children = ArrayList<Link>()

    @Throws(JSONException::class)
    override fun toJsonObject(): JSONObject {
        val j = JSONObject()
        j.putOpt("title", title)
        j.putOpt("type", type)
        j.putOpt("href", href)

        if (rel.isNotEmpty()) j.put("rel", s3_2.d(rel))
        // The properties are serialized first and attached only if the resulting object has at
        // least one key.
        val k = properties.toJsonObject()
        if (k.length() != 0) j.put("properties", k)

        j.putOpt("duration", null)

        if (children.isNotEmpty()) j.put("children", s3_2.c(children))
        return j
    }

}
