// Stand-in for Readium r2-streamer's AbstractServer (Readium r2 1.x is not served here), written
// from its callers: an HTTP server on 127.0.0.1 (NanoHTTPD does the HTTP part) that serves a
// publication's resources under /<file name>/<path in the container>, decrypted where the
// container's DRM says so, and the reader's own assets: stylesheets and scripts under /assets/,
// fonts under /fonts/, and the user settings file under /styles/UserProperties.json. Each served
// XHTML/HTML page gets the registered stylesheets and scripts linked into its head.
package org.readium.r2.streamer.server

import android.content.Context
import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import model.publication.Publication
import org.readium.r2.streamer.container.Container

abstract class AbstractServer(port: Int) : NanoHTTPD("127.0.0.1", port) {

    /** How a custom resource goes into each served page. */
    enum class Injectable(val rawValue: String) { Script("script"), Font("font"), Style("style") }

    private class Epub(val publication: Publication, val container: Container, val userPropertiesPath: String?)

    private val epubs = ConcurrentHashMap<String, Epub>()
    private val assets = ConcurrentHashMap<String, ByteArray>()
    private val fonts = ConcurrentHashMap<String, ByteArray>()
    private val injected = java.util.Collections.synchronizedList(ArrayList<Pair<String, Injectable>>())

    /** Serves the publication's resources under fileName ("/book.epub"). */
    fun addEpub(publication: Publication, container: Container, fileName: String, userPropertiesPath: String?) {
        epubs["/" + fileName.trim('/')] = Epub(publication, container, userPropertiesPath)
    }

    /** Serves a stylesheet or script read by the app under /assets/<name>, linked into each page. */
    fun loadResource(name: String, content: String) {
        assets[name] = content.toByteArray(Charsets.UTF_8)
        if (name.endsWith(".js")) inject(name, Injectable.Script)
        if (name == "ltr-before.css" || name == "ltr-after.css") inject(name, Injectable.Style)
    }

    /** Serves a font under /fonts/<fileName>. */
    fun loadCustomFont(inputStream: InputStream, context: Context, fileName: String) {
        fonts[fileName] = inputStream.use { it.readBytes() }
    }

    /** Serves a resource under /assets/<fileName> and links it into each page as a script or stylesheet. */
    fun loadCustomResource(inputStream: InputStream, fileName: String, injectable: Injectable) {
        assets[fileName] = inputStream.use { it.readBytes() }
        if (injectable != Injectable.Font) inject(fileName, injectable)
    }

    private fun inject(name: String, injectable: Injectable) {
        injected.removeAll { it.first == name }
        injected.add(name to injectable)
    }

    override fun serve(session: IHTTPSession): Response {
        val uri = session.uri
        return try {
            when {
                uri.startsWith("/assets/") -> bytes(assets[uri.removePrefix("/assets/")], getMimeTypeForFile(uri))
                uri.startsWith("/fonts/") -> bytes(fonts[uri.removePrefix("/fonts/")], fontType(uri))
                uri == "/styles/UserProperties.json" ->
                    bytes(epubs.values.firstNotNullOfOrNull { it.userPropertiesPath }?.let { File(it) }
                        ?.takeIf { it.isFile }?.readBytes(), "application/json")
                else -> resource(uri)
            }
        } catch (e: FileNotFoundException) {
            notFound()
        } catch (e: Exception) {
            newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.toString())
        }
    }

    private fun resource(uri: String): Response {
        val name = epubs.keys.firstOrNull { uri.startsWith("$it/") } ?: return notFound()
        val epub = epubs.getValue(name)
        val path = uri.removePrefix(name)
        val type = epub.publication.linkWithHref(path)?.type ?: getMimeTypeForFile(path)
        var data = epub.container.decryptedData(path)
        if (type == "application/xhtml+xml" || type == "text/html") data = withInjections(data)
        return bytes(data, type)
    }

    private fun withInjections(page: ByteArray): ByteArray {
        val html = String(page, Charsets.UTF_8)
        val end = html.indexOf("</head>", ignoreCase = true)
        if (end < 0) return page
        val tags = synchronized(injected) { injected.toList() }.joinToString("") { (name, kind) ->
            if (kind == Injectable.Script) "<script type=\"text/javascript\" src=\"/assets/$name\"></script>"
            else "<link rel=\"stylesheet\" type=\"text/css\" href=\"/assets/$name\"/>"
        }
        return (html.substring(0, end) + tags + html.substring(end)).toByteArray(Charsets.UTF_8)
    }

    private fun bytes(data: ByteArray?, type: String?): Response {
        if (data == null) return notFound()
        return newFixedLengthResponse(Response.Status.OK, type ?: "application/octet-stream",
            ByteArrayInputStream(data), data.size.toLong())
    }

    private fun notFound(): Response =
        newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found")

    private fun fontType(uri: String): String = when {
        uri.endsWith(".otf") -> "font/otf"
        uri.endsWith(".ttf") -> "font/ttf"
        uri.endsWith(".woff") -> "font/woff"
        else -> "application/octet-stream"
    }
}
