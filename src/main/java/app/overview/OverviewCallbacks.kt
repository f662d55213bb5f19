/*
 * Callbacks that an overview screen supplies to its view holders and adapters for navigation,
 * opening videos, documents and links, sharing, image loading and refresh. Holders keep a
 * reference and call into it when rows are bound or clicked. Several loaders accept nullable URLs,
 * so the implementation decides what a missing URL does.
 */
package app.overview

import android.view.View
import android.widget.ImageView
import app.content2.ContentModel
import app.library.model.LibrarySection

interface OverviewCallbacks {
    fun openCategory(categoryId: String)
    fun openDetails(contentType: String, contentId: String, imageUri: String)
    fun openLink(url: String?, title: String?)
    fun openVideoWithTransition(item: ContentModel, view: View)
    fun showVideoList(title: String?, list: List<ContentModel>?)
    fun showCategory(title: String?, list: List<ContentModel>?)
    fun onBookClick(book: LibrarySection.BookModel)

    fun openDocument(url: String?, title: String?)
    fun shareItem(videoId: String, url: String?, thumbnail: String?)
    fun loadCoverImage(imageView: ImageView, url: String?, tag: String?)
    fun loadImageWithFallback (imageView: ImageView, url: String, tag: String?)
    fun loadImage(imageView: ImageView, url: String, tag: String?)
    fun loadAvatar(imageView: ImageView, url: String?)
    fun loadThumbnail(imageView: ImageView, url: String?)
    fun setTransitionName(view: View, name: String?)
    fun refresh()
}
