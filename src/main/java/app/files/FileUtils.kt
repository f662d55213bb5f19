/*
 * Resolves files inside a .hibrary folder in the app's external files directory: books sit at its
 * top level and cached images in its cache subfolder. Folders are created on demand. The Context
 * is fetched through ContextProvider on first use and then reused. Path getters return null when
 * the folder cannot be made or an exception is caught. Lookups return a file Uri, or null when
 * nothing is found.
 */
package app.files

import android.content.Context
import android.net.Uri
import java.io.File

object FileUtils {
    private val ctx = lazy(ContextProvider)

    val context: Context get() = ctx.value as Context

    /**
     * Only a path is built; the file itself is not created here.
     */
    fun getBookFile(fileName: String): File? {
        var file: File? = null
        try {
            if (ensureStorageDir()) {
                val storageDir = File(context.getExternalFilesDir(null)!!.absolutePath + "/.hibrary")
                file = File(storageDir, fileName)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return file
    }

    fun getCacheFile(fileName: String): File? {
        var file: File? = null
        try {
            if (ensureStorageDir()) {
                // The cache folder lives inside .hibrary, so ensureStorageDir must succeed before
                // it is created.
                val storageDir = File(context.getExternalFilesDir(null)!!.absolutePath + "/.hibrary/cache")
                if (!storageDir.exists()) {
                    storageDir.mkdirs()
                }
                file = File(storageDir, fileName)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return file
    }

    fun ensureStorageDir(): Boolean {
        val storageDir = File(context.getExternalFilesDir(null)!!.absolutePath + "/.hibrary")
        return if (storageDir.exists()) {
            true
        } else {
            // The result of mkdirs is returned, so false means the folder could not be created.
            storageDir.mkdirs()
        }
    }

    fun findBookUri(bookId: String): Uri? {
        var match: File? = null
        try {
            val storageDir = File(context.getExternalFilesDir(null)!!.absolutePath + "/.hibrary")
            if (storageDir.exists() && storageDir.isDirectory) {
                // If several names match bookId, the last one listed wins, and listing order is
                // not fixed.
                storageDir.listFiles()?.forEach { file ->
                    val nameMatch = file.name == bookId || file.name.startsWith("$bookId.")
                    // For bookId 42, the names 42 and 42.epub match, but 420.epub does not.
                    if (nameMatch) {
                        match = file
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            match = null
        }
        return match?.let(Uri::fromFile)
    }

    fun findCacheUri(fileName: String): Uri? {
        return try {
            // Only the exact name is checked, unlike the prefix match in findBookUri. A directory
            // with that name gives null.
            val exactMatch = File(context.getExternalFilesDir(null)!!.absolutePath + "/.hibrary/cache" + "/" + fileName)
            if (exactMatch.exists() && exactMatch.isFile) {
                Uri.fromFile(exactMatch)
            } else {
                null
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }
}
