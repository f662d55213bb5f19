/*
 * Holds a contributor's localized name, list of roles and sort key, and writes them into a
 * JSONObject.
 */
package model.publication

import com.google.android.gms.internal.measurement.s3_2
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class Contributor : Jsonable, Serializable {
    val name: LocalizedString = LocalizedString()
    val roles: MutableList<String> = ArrayList()
    var sortAs: String? = null

    @Throws(JSONException::class)
    override fun toJsonObject(): JSONObject {
        val j = JSONObject()
        j.put("name", name.value)
        if (roles.isNotEmpty()) j.put("roles", s3_2.d(this.roles))

        // In org.json, put with a null value removes the key, so a null sortAs or name leaves that
        // key out instead of writing null.
        j.put("sortAs", sortAs)
        return j
    }
}
