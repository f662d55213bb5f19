/*
 * Progress value for one license id, with defaults for both fields.
 */
package app.home

data class DownloadProgress(val licenseId: String = "", val progress: Float = 0F)
