// Stand-in for Readium r2-streamer's EpubParser (Readium r2 1.x is not served here), written from
// its callers: reads an EPUB's META-INF/container.xml and package document (metadata, manifest,
// spine), its table of contents and page list (EPUB 3 navigation document, else EPUB 2 NCX) and
// META-INF/encryption.xml into the app's Publication model, with the Container to serve it from.
package org.readium.r2.streamer.parser.epub

import drm.Drm
import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import model.publication.Contributor
import model.publication.Link
import model.publication.LocalizedString
import model.publication.Publication
import org.readium.r2.streamer.container.Container
import org.w3c.dom.Document
import org.w3c.dom.Element

/** What parse gives: the publication and the container that holds its resources. */
class PubBox(val publication: Publication, val container: Container)

class EpubParser {

    /** The parsed publication at fileAtPath, or null when it is not a readable EPUB. */
    fun parse(fileAtPath: String, title: String): PubBox? = try {
        read(Container(fileAtPath), title)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    private fun read(container: Container, title: String): PubBox? {
        val rootFile = xml(container.data(CONTAINER_XML)).elements("rootfile")
            .firstOrNull { it.getAttribute("full-path").isNotEmpty() }
            ?.getAttribute("full-path") ?: return null
        container.rootFilePath = rootFile
        val opf = xml(container.data(rootFile))
        val pkg = opf.documentElement
        val publication = Publication()
        publication.type = Publication.Type.EPUB
        publication.version = pkg.getAttribute("version").toDoubleOrNull() ?: 0.0
        val opfDir = rootFile.substringBeforeLast('/', "")

        var coverId: String? = null
        readMetadata(opf, pkg.getAttribute("unique-identifier"), publication) { coverId = it }
        if (publication.metadata.title == null) publication.metadata.title = title

        val manifest = LinkedHashMap<String, Link>()
        for (item in opf.elements("item")) {
            val link = Link()
            link.href = resolve(opfDir, item.getAttribute("href"))
            link.type = item.getAttribute("media-type").ifEmpty { null }
            val props = item.getAttribute("properties").split(' ').filter { it.isNotEmpty() }
            link.properties.contains.addAll(props)
            if ("cover-image" in props || item.getAttribute("id") == coverId) link.rel.add("cover")
            if ("nav" in props) link.rel.add("contents")
            manifest[item.getAttribute("id")] = link
        }
        val inSpine = HashSet<String>()
        for (ref in opf.elements("itemref")) {
            val link = manifest[ref.getAttribute("idref")] ?: continue
            inSpine += ref.getAttribute("idref")
            for (prop in ref.getAttribute("properties").split(' ')) {
                when (prop) {
                    "page-spread-left" -> link.properties.page = "left"
                    "page-spread-right" -> link.properties.page = "right"
                    "page-spread-center", "rendition:page-spread-center" -> link.properties.page = "center"
                    "rendition:layout-pre-paginated" -> link.properties.layout = "fixed"
                    "rendition:layout-reflowable" -> link.properties.layout = "reflowable"
                }
            }
            publication.readingOrder.add(link)
        }
        manifest.filterKeys { it !in inSpine }.values.forEach { publication.resources.add(it) }

        val nav = manifest.values.firstOrNull { "nav" in it.properties.contains }
        val ncxId = opf.elements("spine").firstOrNull()?.getAttribute("toc")
        val ncx = manifest[ncxId] ?: manifest.values.firstOrNull { it.type == "application/x-dtbncx+xml" }
        if (nav != null) readNav(container, nav.href!!, publication)
        if (publication.tableOfContents.isEmpty() && ncx != null) readNcx(container, ncx.href!!, publication)

        readEncryption(container)
        return PubBox(publication, container)
    }

    private fun readMetadata(opf: Document, uniqueId: String, publication: Publication, cover: (String) -> Unit) {
        val metadata = publication.metadata
        val meta = opf.elements("metadata").firstOrNull() ?: return
        metadata.title = meta.elements("title").firstOrNull()?.textContent?.trim()
        val identifiers = meta.elements("identifier")
        val identifier = identifiers.firstOrNull { it.getAttribute("id") == uniqueId } ?: identifiers.firstOrNull()
        identifier?.let { metadata.identifier = LocalizedString().apply { value = it.textContent.trim() } }
        metadata.languages = meta.elements("language").map { it.textContent.trim() }
        metadata.publisher = meta.elements("publisher").firstOrNull()?.textContent?.trim()
        metadata.description = meta.elements("description").firstOrNull()?.textContent?.trim()
        for (creator in meta.elements("creator")) {
            metadata.creators.add(Contributor().apply { name.value = creator.textContent.trim() })
        }
        for (m in meta.elements("meta")) {
            val value = m.textContent.trim()
            when (m.getAttribute("property")) {
                "dcterms:modified" -> metadata.modified = try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(value)
                } catch (e: java.text.ParseException) {
                    null
                }
                "rendition:layout" -> {
                    metadata.epubSettings.layout = value
                    metadata.layout = if (value == "pre-paginated") "fixed" else "reflowable"
                }
                "rendition:orientation" -> metadata.epubSettings.orientation = value
                "rendition:spread" -> metadata.epubSettings.spread = value
                "rendition:flow" -> metadata.epubSettings.overflow = value
            }
            if (m.getAttribute("name") == "cover") cover(m.getAttribute("content"))
        }
    }

    /** EPUB 3: the nav elements of type toc and page-list, as nested ol > li > a lists. */
    private fun readNav(container: Container, href: String, publication: Publication) {
        val doc = xml(container.data(href))
        val dir = href.removePrefix("/").substringBeforeLast('/', "")
        for (nav in doc.elements("nav")) {
            val type = nav.getAttributeNS(OPS_NS, "type").ifEmpty { nav.getAttribute("epub:type") }
            val list = nav.children("ol").firstOrNull() ?: continue
            when (type) {
                "toc" -> publication.tableOfContents.addAll(navList(list, dir))
                "page-list" -> publication.pageList.addAll(navList(list, dir))
            }
        }
    }

    private fun navList(ol: Element, dir: String): List<Link> = ol.children("li").mapNotNull { li ->
        val label = li.children("a").firstOrNull() ?: li.children("span").firstOrNull() ?: return@mapNotNull null
        Link().apply {
            title = label.textContent.trim().replace(Regex("\\s+"), " ")
            href = label.getAttribute("href").takeIf { it.isNotEmpty() }?.let { resolve(dir, it) }
            li.children("ol").firstOrNull()?.let { children.addAll(navList(it, dir)) }
        }
    }

    /** EPUB 2: the NCX navMap's nested navPoints and its pageList's pageTargets. */
    private fun readNcx(container: Container, href: String, publication: Publication) {
        val doc = xml(container.data(href))
        val dir = href.removePrefix("/").substringBeforeLast('/', "")
        doc.elements("navMap").firstOrNull()?.let { publication.tableOfContents.addAll(navPoints(it, "navPoint", dir)) }
        doc.elements("pageList").firstOrNull()?.let { publication.pageList.addAll(navPoints(it, "pageTarget", dir)) }
    }

    private fun navPoints(parent: Element, name: String, dir: String): List<Link> = parent.children(name).map { point ->
        Link().apply {
            title = point.children("navLabel").firstOrNull()?.textContent?.trim()
            href = point.children("content").firstOrNull()?.getAttribute("src")?.let { resolve(dir, it) }
            children.addAll(navPoints(point, name, dir))
        }
    }

    /** An LCP license makes the container protected; encryption.xml lists what it encrypts. */
    private fun readEncryption(container: Container) {
        if (!container.exists(LICENSE)) return
        container.drm = Drm()
        if (!container.exists(ENCRYPTION_XML)) return
        for (data in xml(container.data(ENCRYPTION_XML)).elements("EncryptedData")) {
            val algorithm = data.elements("EncryptionMethod").firstOrNull()?.getAttribute("Algorithm")
            if (algorithm != AES_256_CBC) continue
            val uri = data.elements("CipherReference").firstOrNull()?.getAttribute("URI") ?: continue
            val deflated = data.elements("Compression").any { it.getAttribute("Method") == "8" }
            container.encrypted[resolve("", uri).removePrefix("/")] = deflated
        }
    }

    private companion object {
        const val CONTAINER_XML = "META-INF/container.xml"
        const val ENCRYPTION_XML = "META-INF/encryption.xml"
        const val LICENSE = "META-INF/license.lcpl"
        const val OPS_NS = "http://www.idpf.org/2007/ops"
        const val AES_256_CBC = "http://www.w3.org/2001/04/xmlenc#aes256-cbc"
        val DOCTYPE = Regex("<!DOCTYPE[^>]*>", RegexOption.IGNORE_CASE)
        val NAMED_ENTITY = Regex("&(?!(amp|lt|gt|quot|apos);)[A-Za-z][A-Za-z0-9]*;")

        /** Parses XML or XHTML namespace-aware, with no DTD: HTML entities such as &nbsp; become spaces. */
        fun xml(bytes: ByteArray): Document {
            val text = String(bytes, Charsets.UTF_8).replace(DOCTYPE, "").replace(NAMED_ENTITY, " ")
            val factory = DocumentBuilderFactory.newInstance()
            factory.isNamespaceAware = true
            return factory.newDocumentBuilder().parse(ByteArrayInputStream(text.toByteArray(Charsets.UTF_8)))
        }

        fun Document.elements(localName: String): List<Element> = documentElement.elements(localName)

        fun Element.elements(localName: String): List<Element> {
            val nodes = getElementsByTagNameNS("*", localName)
            return (0 until nodes.length).map { nodes.item(it) as Element }
        }

        fun Element.children(localName: String): List<Element> {
            val nodes = childNodes
            return (0 until nodes.length).mapNotNull { nodes.item(it) as? Element }
                .filter { (it.localName ?: it.nodeName) == localName }
        }

        /** The absolute path ("/dir/file.xhtml#id") of href, relative to the directory dir. */
        fun resolve(dir: String, href: String): String {
            val fragment = href.substringAfter('#', "")
            val path = java.net.URLDecoder.decode(href.substringBefore('#').replace("+", "%2B"), "UTF-8")
            val segments = ArrayList<String>()
            val base = if (path.startsWith("/")) "" else dir
            for (segment in ("$base/$path").split('/')) {
                when (segment) {
                    "", "." -> {}
                    ".." -> if (segments.isNotEmpty()) segments.removeAt(segments.size - 1)
                    else -> segments.add(segment)
                }
            }
            return "/" + segments.joinToString("/") + if (fragment.isNotEmpty()) "#$fragment" else ""
        }
    }
}
