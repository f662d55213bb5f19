/*
 * Parses an XML byte stream with XmlPullParser into a tree of XmlNode objects. nodeStack holds the
 * open elements as parsing goes: each start tag is attached to the current top and then pushed. An
 * end tag pops the top unless only one node is left, so the root stays at index 0 and is what
 * getRoot returns. parse must run before getRoot or findNode.
 */
package app.xml

import java.io.ByteArrayInputStream
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class XmlDocument {
    /**
     * After a parse completes, only the root is left here.
     */
    var nodeStack = ArrayList<XmlNode>()

    fun findNode(nodeName: String): XmlNode? {
        return try {
            // first throws when nothing matches and the catch turns that into null; names match
            // case-sensitively here, unlike in XmlNode.
            nodeStack.first { it.name == nodeName }
        } catch (e: Exception) { null }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(input: ByteArrayInputStream, namespaceAware: Boolean) {
        // A fresh list, so a second parse does not attach nodes to the previous tree.
        nodeStack = ArrayList<XmlNode>()
        val factory = XmlPullParserFactory.newInstance().also {
            it.isNamespaceAware = namespaceAware
        }
        val parser = factory.newPullParser().apply {
            setInput(input, null)
        }
        // Moves to the first start tag, past the prolog and whitespace; it throws if the first
        // real event is not a tag.
        parser.nextTag()
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when(parser.eventType) {
                XmlPullParser.START_TAG -> XmlNode(parser.name).also { node ->
                    for (i in 0 until parser.attributeCount) {
                        node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i))
                    }
                    if (nodeStack.isNotEmpty()) {
                        // The current top is the enclosing element, so the new node becomes its
                        // child before becoming the top itself.
                        nodeStack.last().children.add(node)
                    }
                    nodeStack.add(node)
                }
                XmlPullParser.TEXT -> {
                    // Text can arrive in several events and is appended to the open element;
                    // whitespace between child tags also lands in the parent's text.
                    nodeStack.last().text = nodeStack.last().text + parser.text
                }
                // For <a><b/></a> the stack goes [a], [a,b], [a], then stays [a] at a's end tag,
                // because the size is then 1.
                XmlPullParser.END_TAG -> if (nodeStack.size > 1) {
                    nodeStack.remove(nodeStack.last())
                }
            }
            // next() skips comments and reports CDATA sections and entity references as TEXT,
            // so only START_TAG, TEXT and END_TAG need handling.
            parser.next()
        }
        // Closed only when parsing finishes; if parsing throws, the stream stays open.
        input.close()
    }

    fun getRoot() = nodeStack.firstOrNull() ?: throw Exception("No root in xml document")
}
