/*
 * When invoked, passes the item's contentId to the callback; if either is null, nothing happens.
 */
package app.overview

import app.content2.ContentModel

class ContentLinkAction(
    private val item: ContentModel,
    private val callback: ((String) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        item.contentId?.let { callback?.invoke(it) }
    }
}
