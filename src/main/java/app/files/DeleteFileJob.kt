/*
 * Deletes one file from the .hibrary folder that FileNameFilter(fileName) accepts. It returns
 * false when the folder or a match is absent.
 */
package app.files

import java.io.File

suspend fun deleteFileJob(fileName: String): Boolean {
    val storageDir = File(FileUtils.context.getExternalFilesDir(null)!!.absolutePath + "/.hibrary")
    return if (storageDir.isDirectory) {
        val matches = storageDir.listFiles(FileNameFilter(fileName))
        if (matches != null && matches.isNotEmpty()) {
            matches[0].delete()
        } else {
            false
        }
    } else {
        false
    }
}
