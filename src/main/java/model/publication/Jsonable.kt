/*
 * Contract for model objects that render themselves as an org.json JSONObject, possibly null, and
 * may throw JSONException.
 */
package model.publication

import org.json.JSONException
import org.json.JSONObject

interface Jsonable {
    @Throws(JSONException::class)
    fun toJsonObject(): JSONObject?
}
