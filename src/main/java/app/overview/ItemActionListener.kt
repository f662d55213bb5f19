/*
 * Callbacks to show, update or reload one content item.
 */
package app.overview

import app.content2.ContentModel

interface ItemActionListener {
    fun onShowVideo(video: ContentModel?)
    fun onUpdateItem(video: ContentModel?)
    fun onReloadItem(video: ContentModel?)
}
