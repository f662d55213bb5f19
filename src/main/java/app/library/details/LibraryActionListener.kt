/*
 * Callback contract for library item actions: clicking an item with its subtypes and image view,
 * and opening, downloading, sharing or removing content by id.
 */
package app.library.details

import android.widget.ImageView
import app.content2.ContentModel

interface LibraryActionListener {
    fun onItemClick(subtypes: ArrayList<ContentModel?>, contentId: String?, imageView: ImageView, itemName: String)
    fun onOpenContent(contentId: String?, pdfUrl: String?, license: String?)
    fun onDownloadContent(license: String?, contentId: String?, returnTo: String?)
    fun onShareContent(contentName: String?, contentId: String?, filePath: String?)
    fun onRemoveContent(contentId: String?)
}
