/*
 * Opens an EPUB from a content Uri. It copies the stream into app-private storage named after the
 * book id and parses the copy. It then starts the reader on the main thread and, separately,
 * prepares serving on an IO coroutine. For protected books, the passphrase is hashed with SHA-256
 * and used to AES-decrypt the content key from the license, and that key is handed to a
 * ResourceDecrypter on the container. If parsing fails, an error is reported to the calling
 * activity.
 */
package epub.reader

import android.app.Activity
import android.util.Base64
import android.util.Log
import app.extensions.handleOpenBookError
import app.extensions.putBooleanPref
import app.root.RootDetector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import license.EpubLicense
import org.readium.r2.streamer.parser.epub.EpubParser
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

suspend fun openEpub(t: EpubLaunchParams) {

    // A missing Uri or path ends the call silently, before the preference is written or any file
    // is touched.
    if (t.uri == null || t.uri.path == null) return
    t.context.putBooleanPref("elibrary-epub-preference",
        "pref_left_hand_user", t.leftHandUser)

    val uri = t.uri
    var stream: InputStream?

    try {
        stream = t.context.contentResolver.openInputStream(uri)

    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        stream = null
    }
    if (stream == null) return


    // Without a bookId, a random UUID names the copy, so every such open writes a new file; with a
    // bookId, the same file is overwritten.
    val id = t.bookId ?: UUID.randomUUID().toString()

    val publicationPath = "${t.context.filesDir.path}/$id"

    // Copy publication to the private files directory
    stream.use { input ->
        FileOutputStream(File(publicationPath)).use { output ->
            input.copyTo(output)
        }
    }

    val file = File(publicationPath)
    val publicationFileName = file.name
    val absPath = file.absolutePath
    val parser = EpubParser()
    val parseResult = parser.parse(absPath, absPath)
    if (parseResult != null) {
        val publication = parseResult.publication
        // The reader launch is not awaited, so the key setup below continues at once.
        CoroutineScope(Dispatchers.Main).launch {
            launchEpubReader(
                t,
                publication,
                absPath,
                publicationFileName
            )
        }
        val container = parseResult.container

        val passphrase = t.passphrase
        var key: ByteArray? = null

        // key stays null when there is no passphrase or SHA-256 is unavailable.
        if (passphrase != null) {
            key = try {
                MessageDigest.getInstance("SHA-256").digest(passphrase.toByteArray(Charsets.UTF_8))
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                null
            }

        }
        // Content key decrypted from the license, handed to the DRM handler
        var contentKey: ByteArray? = null
        if (container.drm != null) {
            val license =
                container.data("META-INF/license.lcpl")
                    .toString(Charsets.UTF_8)

            val decryptedLicense = com.google.gson.Gson().fromJson(
                license,
                EpubLicense::class.java
            )
            // encryptedValue is Base64; an empty value or one that cannot be decoded becomes an
            // empty array.
            val data = decryptedLicense.encryption?.contentKey?.encryptedValue

            val encrypted: ByteArray

            if (data != null) {
                encrypted = if (data.isEmpty()) {
                    ByteArray(size = 0)
                } else {
                    try {
                        Base64.decode(
                            data.toByteArray(Charsets.UTF_8),
                            Base64.NO_WRAP
                        )
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                        ByteArray(size = 0)
                    }
                }

                // The first 16 bytes hold the IV, the rest the encrypted key
                val content = encrypted.copyOfRange(16, encrypted.size)

                // Returning here skips both the DRM callback and the serving step, although the
                // reader launch has already been scheduled.
                if (key == null) return
                contentKey =
                    RootDetector.decryptAes(
                        content, key, encrypted.copyOfRange(
                            0,
                            16
                        )
                    )
            }
        }

        // contentKey is still null when the container has no DRM or the license holds no encrypted
        // value.
        container.drm?.callback = ResourceDecrypter(Ref.ObjectRef<ByteArray?>().also { it.element = contentKey })

        // Serving is prepared on the IO dispatcher, independently of the reader launch on Main.
        CoroutineScope(Dispatchers.IO).launch {
            PrepareToServeCoroutine(
                publication,
                t,
                container,
                publicationFileName
            ).prepare()
        }
    } else {
        Log.d("o", "-> cannot parse EPUB publication")
        (t.context as? Activity)?.run { handleOpenBookError(this, null) }
    }
}
