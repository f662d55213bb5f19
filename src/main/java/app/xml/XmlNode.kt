/*
 * A parsed XML element with its name, attributes in document order, text and child elements. Its
 * lookups match child names ignoring case.
 */
package app.xml

@Suppress("MemberVisibilityCanBePrivate", "Unused", "UNCHECKED_CAST", "UNCHECKED_CAST", "UNCHECKED_CAST", "UNCHECKED_CAST")
class XmlNode(val name: String) {
    val children = ArrayList<XmlNode>()
    val attributes = LinkedHashMap<String, String>()
    var text: String = ""

    fun findChildren(nodeName: String): ArrayList<XmlNode>? {
        return try {
            // When nothing matches, this returns an empty list, not null.
            children.filterTo(ArrayList<XmlNode> ()) { it.name.equals(nodeName, true) }
        } catch (e: Exception) { null }
    }

    fun findChild(nodeName: String): XmlNode? {
        return try {
            // Returns the first match in document order; when none exists, first throws and null
            // is returned.
            children.first { it.name.equals(nodeName, true) }
        } catch (e: Exception) { null }
    }
}
