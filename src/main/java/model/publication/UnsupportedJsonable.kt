/*
 * A Jsonable whose toJsonObject throws NullPointerException on every call instead of returning an
 * object.
 */
package model.publication

import org.json.JSONObject
import java.io.Serializable

class UnsupportedJsonable : Jsonable, Serializable {

    override fun toJsonObject(): JSONObject? {
        throw NullPointerException()
    }

}
