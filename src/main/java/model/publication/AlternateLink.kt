/*
 * Models an alternate link with optional href, type, title and a Locator, and turns it into JSON.
 * Null fields are left out, since putOpt skips null values.
 */
package model.publication

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class AlternateLink(
    val href: String? = null,
    val type: String? = null,
    val title: String? = null,
    val locations: Locator? = null
) : Jsonable, Serializable {

    @Throws(JSONException::class)
    override fun toJsonObject(): JSONObject {
        val j = JSONObject()
        j.putOpt("href", href)
        j.putOpt("type", type)
        j.putOpt("title", title)
        // The Locator is serialized through its own toJsonObject and nested as an object.
        if (null != locations) {
            j.putOpt("locations", locations.toJsonObject())
        }
        return j
    }

}
