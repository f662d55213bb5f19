/*
 * Receives progress changes as a percentage for one license id.
 */
package app.home

interface ProgressListener {
    fun onProgressChanged(percentage: Float, licenseId: String)
}
