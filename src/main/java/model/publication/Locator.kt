/*
 * Points to a place inside a resource by fragment, progression, position, CSS selector or partial
 * CFI, and converts whichever of these are set into JSON.
 */
package model.publication

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class Locator(
    val fragment: String? = null,
    var progression: Double? = null
) : Jsonable, Serializable {
    val position: Long? = null
    val cssSelector: String? = null
    val partialCfi: String? = null

    /**
     * Each field is checked for null before it is written, so the object holds only set fields,
     * e.g. progression 0.5 alone yields {"progression":0.5}, and all null yields an empty object.
     */
    @Throws(JSONException::class)
    override fun toJsonObject(): JSONObject {
        val j = JSONObject()
        if (null != fragment) {
            j.putOpt("fragment", fragment)
        }
        if (null != progression) {
            j.putOpt("progression", progression)
        }
        if (null != position) {
            j.putOpt("position", position)
        }
        if (null != cssSelector) {
            j.putOpt("cssSelector", cssSelector)
        }
        if (null != partialCfi) {
            j.putOpt("partialCfi", partialCfi)
        }
        return j
    }

}
