/*
 * Passed to File.list or listFiles to keep only one book's files.
 */
package app.files

import java.io.File
import java.io.FilenameFilter

/**
 * Accepts the downloaded files of one book: the name before the first dot equals the given id, as
 * downloadFileJob names them ("<id>.<extension>").
 */
class FileNameFilter(private val name: String) : FilenameFilter {
    /**
     * With id abc, the names abc.epub, abc.tar.gz and abc (no dot) pass, because substringBefore
     * returns the whole name when there is no dot; abcd.epub does not.
     */
    override fun accept(dir: File, fileName: String): Boolean = fileName.substringBefore('.') == name
}
