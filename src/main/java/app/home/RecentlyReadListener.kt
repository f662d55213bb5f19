/*
 * Callbacks a recently read row uses to report selection, cover clicks and loads, opening,
 * sharing, deletion and long presses. Most also pass the license id, and several pass the
 * playlist.
 */
package app.home

import android.widget.ImageView

interface RecentlyReadListener {
    fun onItemSelected(position:Int)
    fun onItemActionSelected(action:Int, cover: ImageView, licenseId: String, playlist: String)
    fun onCoverClicked(cover: ImageView, licenseId: String, playlist: String)
    fun onBookOpened(licenseId: String, playlist: String, fileNameNew: String)
    fun onCoverLoaded(image: ImageView, licenseId: String)
    fun onBookShared(licenseId: String, playlist: String, coverImage: String)
    fun onBookDeleted(licenseId: String, playlist: String, coverImage: String)
    fun onItemLongClick(title: String, licenseId: String, licenseType: String)
}
