/*
 * Holds a default string value and an optional map of translations keyed by string; both start
 * null.
 */
package model.publication

import java.io.Serializable

class LocalizedString  : Serializable {
    var value: String? = null
    var translations: MutableMap<String, String>? = null

}
