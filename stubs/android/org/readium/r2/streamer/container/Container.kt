// Stand-in for Readium r2-streamer's Container (Readium r2 1.x is not served here), written from
// its callers: the EPUB file (a zip) that a publication's resources are read from, with the DRM
// (an LCP license in META-INF/license.lcpl) whose callback decrypts the resources that
// META-INF/encryption.xml lists, inflating those that were deflated before encryption.
package org.readium.r2.streamer.container

import drm.Drm
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.util.zip.Inflater
import java.util.zip.ZipFile

class Container(val epubPath: String) {
    /** Path in the zip of the package document, from META-INF/container.xml. */
    var rootFilePath: String = ""
    var drm: Drm? = null

    /** Resources that META-INF/encryption.xml lists, by path in the zip; true when deflated too. */
    internal val encrypted: MutableMap<String, Boolean> = HashMap()

    fun exists(relativePath: String): Boolean =
        ZipFile(epubPath).use { it.getEntry(relativePath.removePrefix("/")) != null }

    /** The raw bytes of an entry of the zip. */
    fun data(relativePath: String): ByteArray = ZipFile(epubPath).use { zip ->
        val entry = zip.getEntry(relativePath.removePrefix("/"))
            ?: throw FileNotFoundException(relativePath)
        zip.getInputStream(entry).use { it.readBytes() }
    }

    /** An entry's bytes as the reader shows them: decrypted and inflated when it is encrypted. */
    fun decryptedData(relativePath: String): ByteArray {
        val path = relativePath.removePrefix("/")
        val bytes = data(path)
        val deflated = encrypted[path] ?: return bytes
        val callback = drm?.callback ?: return bytes
        val clear = callback.transform(bytes) ?: return bytes
        return if (deflated) inflate(clear) else clear
    }

    private fun inflate(bytes: ByteArray): ByteArray {
        val inflater = Inflater(true)
        inflater.setInput(bytes)
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        try {
            while (!inflater.finished()) {
                val n = inflater.inflate(buffer)
                if (n == 0 && inflater.needsInput()) break
                out.write(buffer, 0, n)
            }
        } finally {
            inflater.end()
        }
        return out.toByteArray()
    }
}
