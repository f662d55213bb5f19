/*
 * Holds parsed metadata and several link lists that are filled in place by whoever builds the
 * object. Both lookups search readingOrder, then resources, then links, and return the first
 * match.
 */
package model.publication

import org.readium.r2.shared.ReadiumCSSName
import java.io.Serializable

/**
 * A parsed publication: its metadata, the reading order (spine), the other resources, the table
 * of contents and the page list, as links whose href is the resource's absolute path in the
 * container ("/OEBPS/chapter1.xhtml"). Serializable, so the reader gets it as an intent extra.
 */
class Publication : Serializable {
    enum class Type : Serializable { EPUB, CBZ, FXL, WEBPUB, AUDIO }

    /**
     * Defaults to EPUB, with version 0.0, until a parser sets them.
     */
    var type: Type = Type.EPUB
    var version: Double = 0.0
    var metadata: PublicationMetadata = PublicationMetadata()
    val links: MutableList<Link> = ArrayList()
    val readingOrder: MutableList<Link> = ArrayList()
    val resources: MutableList<Link> = ArrayList()
    val tableOfContents: MutableList<Link> = ArrayList()
    val pageList: MutableList<Link> = ArrayList()
    val userSettingsUIPreset: MutableMap<ReadiumCSSName, Boolean> = HashMap()

    /** The first link of the reading order, the resources or the links that has the given rel. */
    fun linkWithRel(rel: String): Link? =
        (readingOrder + resources + links).firstOrNull { it.rel.contains(rel) }

    /** The link of the reading order or the resources whose href, without fragment, is href. */
    fun linkWithHref(href: String): Link? {
        // Only the part before the first '#' is compared, so "/OEBPS/ch1.xhtml#p3" matches a link
        // to "/OEBPS/ch1.xhtml".
        val path = href.substringBefore('#')
        // The three lists are concatenated into a new list on every call, links included after the
        // other two; links with a null href never match.
        return (readingOrder + resources + links).firstOrNull { it.href?.substringBefore('#') == path }
    }
}
