/*
 * Holds one license's download outcome; defaults mean failure with an empty message and code.
 */
package app.model

data class BookDownloadState(
    val licenseId: String,
    val status: Boolean = false,
    val message: String = "",
    val errorCode: String = "",
)
