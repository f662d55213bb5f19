/*
 * Collects a publication's descriptive metadata: text fields, languages, untyped lists of subjects
 * and contributor roles, layout, identifier, modification date, collection data and EPUB settings.
 * Most lists are created empty and exposed as fixed references that callers fill in place, while
 * languages and subcollections can be replaced whole.
 */
package model.publication

import java.io.Serializable
import java.util.Date

class PublicationMetadata : Serializable {
    var publisher: String? = null
    var title: String? = null
    var description: String? = null
    var languages: List<String> = ArrayList()
    var sortTitle: String? = null
    val subjects: MutableList<Any> = ArrayList()
    val contributors: MutableList<Any> = ArrayList()
    val creators: MutableList<Any> = ArrayList()
    val translators: MutableList<Any> = ArrayList()
    val editors: MutableList<Any> = ArrayList()
    val artists: MutableList<Any> = ArrayList()
    val illustrators: MutableList<Any> = ArrayList()
    val colorists: MutableList<Any> = ArrayList()
    val inkers: MutableList<Any> = ArrayList()
    val letterers: MutableList<Any> = ArrayList()
    val pencilers: MutableList<Any> = ArrayList()
    var layout: String = "default"
    var identifier: LocalizedString? = null
    var modified: Date? = null
    val belongsTo: MutableList<Any> = ArrayList()
    var subcollections: MutableList<Subcollection> = ArrayList()
    val refines: MutableList<Any> = ArrayList()
    val links: MutableList<Any> = ArrayList()
    val epubSettings: EpubSettings = EpubSettings()
    /**
     * Falls back to an empty string when identifier or its value is null, so callers always get a
     * non-null String.
     */
    val identifierName: String
        get() = if(identifier == null || identifier!!.value == null) "" else identifier!!.value!!
}
