package app.events

import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import appupdate.BaseActivity
import app.content2.ContentModel
import app.model2.CategoryItem
import app.model2.SectionItem
import app.rental.ui.MarkRentedAction
import app.rental.ui.WaitingListAction
import app.rental.ui.WaitingListedAction

/**
 * Contract the list screens use to reach their host for dialogs, selection, sharing, sheets and
 * reloads.
 */
interface ListCallbacks {
    fun openBookOptions(book: ContentModel, action: WaitingListedAction)
    fun openDialog(book: ContentModel, action: MarkRentedAction)
    /**
     * Every parameter defaults to null, so callers pass only what they have.
     */
    fun shareBook(views: ContentModel? = null, book: List<String>? = null, cover: View? = null)
    fun openLink(book: ContentModel, action: WaitingListAction)

    val hostActivity: BaseActivity
    val selectionState: BaseActivity

    fun refresh()
    /**
     * Asks the host for the next page of list number position; the items arrive through holder.
     */
    fun notifyItem(position: Int, holder: (List<Parcelable>?) -> Unit)
    fun removeBook(book: ContentModel)
    /**
     * Results arrive through the callback rather than as a return value.
     */
    fun loadItems(skippedPages: Int, callback: (List<Parcelable>?) -> Unit)

    /**
     * A pull-to-refresh: the host reloads the page's data, then calls onLoaded; message is for an
     * empty result.
     */
    fun onListRefresh(title: String, message: String, onLoaded: ((List<Nothing>) -> Unit)? = null)

    /**
     * Calls callback after delayMs milliseconds.
     */
    fun runDelayed(delayMs: Long, callback: (List<Nothing>?) -> Unit)

    fun <T> showDialog(models: SectionItem<T>)
    fun showSheet(menu: CategoryItem)
    fun hideSheet(menu: CategoryItem)

    fun onBack()
    fun selectBook(view: ContentModel)
    fun clearSelection()
    fun loadCover(view: ImageView)

    fun reload()
    fun stop()
    fun dismiss()
    /** The "more" tap on a content row (ItemClickListener kind 0). */
    fun onMoreClick()
}
