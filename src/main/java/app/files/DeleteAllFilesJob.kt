package app.files

import java.io.File

suspend fun deleteAllFilesJob(): Boolean {
    var deleted = false
    val storageDir = File(FileUtils.context.getExternalFilesDir(null)!!.absolutePath + "/.hibrary")
    // False when the directory is missing; the directory itself is deleted last.
    if (storageDir.isDirectory) {
        deleted = true
        // Bottom-up so each directory is already empty when it is deleted
        storageDir.walkBottomUp().forEach { file ->
            if (!file.delete() && file.exists()) {
                // Only an entry that still exists counts as a failure, and the walk goes on.
                deleted = false
            }
        }
    }
    return deleted
}
