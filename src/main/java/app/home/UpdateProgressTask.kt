/*
 * Publishes a license's progress to uiState; a null percentage becomes 0.
 */
package app.home

fun updateProgress(model :HomeViewModel, licenseId :String, percentage :Float?)
{
    val state = DownloadProgress(licenseId, percentage?:0F)
    model.uiState?.value = state
}
