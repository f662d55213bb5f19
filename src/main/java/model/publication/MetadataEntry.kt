/*
 * Plain serializable record of a name, a code and an integer index that defaults to 0.
 */
package model.publication

import java.io.Serializable

class MetadataEntry : Serializable {
    var name: String? = null
    var code: String? = null
    var index: Int = 0
}
