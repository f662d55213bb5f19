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
    fun shareBook(views: ContentModel? = null, book: MutableList<String>? = null, cover: View? = null)
    fun openLink(book: ContentModel, action: WaitingListAction)

    fun getState(): BaseActivity
    fun getSelectionState(): BaseActivity

    fun refresh()
    fun notifyItem(position: Int, holder: ParamHolder)
    fun removeBook(book: ContentModel)
    /**
     * Results arrive through the callback rather than as a return value.
     */
    fun requestItems(requestCode: Int, callback: (List<Parcelable>) -> Unit)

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
}
