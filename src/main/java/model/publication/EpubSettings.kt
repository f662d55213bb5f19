/*
 * Four independent nullable strings, all null until set; Serializable so they can be written out
 * with the objects holding them.
 */
package model.publication

import java.io.Serializable

/** The publication-wide rendition settings of an EPUB package (rendition:* metadata). */
class EpubSettings : Serializable {
    var layout: String? = null
    var orientation: String? = null
    var overflow: String? = null
    var spread: String? = null
}
