/*
 * Shows a kiosk list screen that reads initial contents, a title, a page type and an optional
 * paging key from the intent extras, then hosts a KioskContentFragment seeded with the initial
 * contents. loadItems and notifyItem both choose a view model query from the page type string
 * ("PinCategory", "Publisher", "Trend" or "Available") and hand back the initial contents for any
 * other type. loadItems sends results through handleContentsResponse, which also stores or clears
 * the paging key in the view model. notifyItem uses the handler classes below, which pass on the
 * filtered ebooks, or null on a failed status, and leave the key alone. kioskVm is lateinit, so
 * onCreate must set it before either override runs.
 */
package com.telvatix.elibrary.android.features.kiosk

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import appupdate.BaseActivity
import binding.ContentListBinding
import app.content2.ContentModel
import com.telvatix.elibrary.android.R
import app.content.LicenseType
import app.kiosk3.BookDetailDialog
import app.kiosk.KioskContentFragment
import kiosk.KioskViewModel
import kiosk.KioskViewModelFactory
import app.media.StringUtils
import app.media.getParcelableArrayListCompat
import app.media.setStatusBarColor2
import app.media.showToast
import app.models.ResponseModel
import api.response.ContentsPage
import app.session.SessionPrefs

class KioskContentListActivity: BaseActivity() {
    private lateinit var binding: ContentListBinding
    private lateinit var kioskVm: KioskViewModel
    /**
     * The first element also supplies the category or publisher id for the queries, so only that
     * item's ids matter.
     */
    private var initialContents: ArrayList<ContentModel>? = null
    private var pageTitle: String? = null
    /**
     * Selects the query branch; null or an unknown value falls through to the else branches.
     */
    private var pageType: String? = null

    /**
     * Fetches the book's details and shows them in a BookDetailDialog under "content-details". A
     * missing book sends "" as the id and "ebook" as the type.
     */
    override fun shareBook(book: ContentModel?, bookIds: List<String>?, any: View?) {
        // A null or empty license type skips the lookup, and a lookup that finds nothing also ends
        // at the elvis, so both cases use RENT.
        val contentLicenseType = book?.licenseType?.takeIf { it.isNotEmpty() }?.let {
            LicenseType.LOOKUP.find(it)
        } ?: LicenseType.RENT

        kioskVm.loadContentByType(
            ebookId = book?.contentId ?: "",
            contentType = book?.contentType ?: "ebook",
            licenseType = contentLicenseType
        ){ bookDetails ->
            BookDetailDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("content-details", bookDetails)
                }
            }.show(supportFragmentManager, BookDetailDialog::class.java.simpleName)
        }

    }

    /**
     * The stored key is cleared before every query, so a list starts with no key and
     * handleContentsResponse stores the new one.
     */
    override fun loadItems(skippedPages: Int, responseListener: (List<Parcelable>?) -> Unit) {
        kioskVm.clearBackupKey()

        when (pageType) {
            "PinCategory" -> {
                // Falls back to 0 when there are no initial contents or the first item has no
                // category id.
                val categoryId = initialContents?.firstOrNull()?.categoryId?.toInt() ?: 0
                KioskViewModel.loadItem(kioskVm, categoryId){ contentsResponseModel ->
                    handleContentsResponse(contentsResponseModel, responseListener)
                }
            }
            "Publisher" -> {
                // An empty publisher id is sent when the first item has none.
                kioskVm.listPublisherContents(
                    initialContents?.firstOrNull()?.publisherId ?: "",
                    null,
                    null,
                    null,
                    null
                ) { contentsResponseModel ->
                    handleContentsResponse(contentsResponseModel, responseListener)
                }
            }
            "Trend" -> {
                kioskVm.listTrendContents(null, null, null){ contentsResponseModel ->
                    handleContentsResponse(contentsResponseModel, responseListener)
                }
            }
            "Available" -> {
                kioskVm.loadRentableContents(null, null, null){ contentsResponseModel ->
                    handleContentsResponse(contentsResponseModel, responseListener)
                }
            }
            else -> {
                // No request is made, and the listener may receive null.
                responseListener.invoke(initialContents)
            }
        }
    }

    /**
     * Runs the same queries as loadItems, but each branch wraps onFailure in a handler object.
     * That listener receives the ebooks on success and null on a failed status, and the paging key
     * is never touched here.
     */
    override fun notifyItem(page: Int, onFailure: (List<Parcelable>?) -> Unit) {
        when (pageType) {
            "PinCategory" -> {
                val categoryId = initialContents?.firstOrNull()?.categoryId?.toInt() ?: 0
                KioskViewModel.loadItem(kioskVm, categoryId, KioskContentListHandlerAlt3(this, onFailure))
            }
            "Publisher" -> {
                kioskVm.listPublisherContents(
                    initialContents?.firstOrNull()?.publisherId ?: "",
                    null,
                    null,
                    null,
                    null,
                    KioskContentListHandler(this, onFailure)
                )
            }
            "Trend" -> {
                kioskVm.listTrendContents(
                    null,
                    null,
                    null,
                    KioskContentListHandlerAlt2(this, onFailure)
                )
            }
            "Available" -> {
                kioskVm.loadRentableContents(
                    null,
                    null,
                    null,
                    KioskContentListHandlerAlt(this, onFailure)
                )
            }
            else -> {
                // The initial contents are returned directly, even when null.
                onFailure.invoke(initialContents)
            }
        }
    }

    // Passes the loaded contents on and keeps the paging key in the view model
    fun handleContentsResponse(
        c_: ResponseModel<*>?,
        l_: ((List<Parcelable>?) -> Unit)?
    ) {
        // If data is some other type, the unchecked cast in dval succeeds, and a
        // ClassCastException can arise when ebooks is read. It is only printed, and the listener
        // is never called.
        try {
            if(c_?.status == true) {
                // Null entries are dropped. When data or ebooks is null, the listener is not
                // called at all.
                c_.dval<ContentsPage>()?.ebooks?.filterNotNull()?.let {
                    l_?.invoke(it)
                }
                val evalKey = c_.dval<ContentsPage>()?.lastEvaluatedKey
                // A response without a key leaves nothing stored, so an older key cannot outlive
                // this page.
                if (evalKey != null) {
                    kioskVm.backupLastEvaluatedKey(evalKey)
                } else {
                    kioskVm.clearBackupKey()
                }
            }else{
                // On a failed status the listener is not called, and a toast appears only when
                // there is a message.
                c_?.message?.let {
                    showToast(it)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_kiosk_content_list, null, false)
        // The container is only checked for presence, since the binding keeps just the root and
        // the title view.
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContainer) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragmentContainer)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val txtPageTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtPageTitle)
        if (txtPageTitle == null) {
            val resourceName = view.resources.getResourceName(R.id.txtPageTitle)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Throws ClassCastException unless the layout's root is a ConstraintLayout.
        val root = view as ConstraintLayout
        binding = ContentListBinding(root, txtPageTitle)
        setContentView(root)

        // The view model comes from this activity's ViewModelProvider through the factory. It must
        // exist before the extras are read, because the extras block writes the paging key into
        // it.
        kioskVm = (ViewModelProvider(this@KioskContentListActivity, KioskViewModelFactory())[KioskViewModel::class.java])

        intent?.extras?.also { contentListPageBundle ->
            contentListPageBundle.getParcelableArrayListCompat("initial-contents", ContentModel::class.java)?.also {
                initialContents = it
            }

            contentListPageBundle.getString("page-title")?.also {
                pageTitle = it
            }

            contentListPageBundle.getString("content-list-page-type")?.also {
                pageType = it
            }

            // A paging key passed in by the caller is stored before any loading begins.
            contentListPageBundle.getString("initial-last-evaluated-string")?.also { evaluatedKeyJson ->
                kioskVm.backupLastEvaluatedKey(evaluatedKeyJson)
            }
        }

        binding.txtPageTitle.text = pageTitle.orEmpty()

        // Throws if the stored primary colour does not parse as a colour.
        this.setStatusBarColor2(StringUtils.parseColorOrNull(SessionPrefs.getPref("pref_color_primary"))!!)

        val fragmentManager: FragmentManager = supportFragmentManager
        // The fragment gets arguments only for a non-empty initial list. With no list or an empty
        // one, it is created without a bundle.
        val kioskContentsFragment = KioskContentFragment().also { fragment ->
            initialContents?.let { contentsList ->
                contentsList.toMutableList()
                    .takeIf { it.isNotEmpty() }
                    ?.let { firstList ->
                        fragment.arguments = Bundle().apply {
                            // The page type is put in explicitly as null rather than forwarding
                            // pageType.
                            putString("page-type", null)
                            putParcelableArrayList("kiosk-content-list-initial-data", ArrayList(firstList))
                        }
                    }
            }
        }

        // Only done on a fresh start, because after recreation the fragment manager restores the
        // fragment and adding it again would create a duplicate. allowStateLoss lets the commit go
        // through even after state has been saved.
        if (savedInstanceState == null) fragmentManager.commit(allowStateLoss = true) {
            add(R.id.fragmentContainer, kioskContentsFragment)
        }
    }
}

/**
 * Used by the Publisher branch of notifyItem. A true status delivers the non-null ebooks, while a
 * null response or a non-true status delivers null. A true status with no data or no ebooks
 * delivers nothing.
 */
private class KioskContentListHandler(
        private val activity: KioskContentListActivity,
        private val onFailure: (List<Parcelable>?) -> Unit
    ): (ResponseModel<*>?) -> Unit {

    /**
     * Any Throwable, including a cast failure from dval, is only printed, and the listener is not
     * invoked.
     */
    override fun invoke(response: ResponseModel<*>?) {
        try {
            if(response?.status == true) {
                response.dval<ContentsPage>()?.ebooks?.filterNotNull()?.let {
                    onFailure.invoke(it)
                }
            }else{
                onFailure.invoke(null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * Same behaviour as KioskContentListHandler, used by the Available branch.
 */
private class KioskContentListHandlerAlt(
    private val activity: KioskContentListActivity,
    private val onFailure: (List<Parcelable>?) -> Unit
): (ResponseModel<*>?) -> Unit {

    override fun invoke(response: ResponseModel<*>?) {
        try {
            if(response?.status == true) {
                response.dval<ContentsPage>()?.ebooks?.filterNotNull()?.let {
                    onFailure.invoke(it)
                }
            }else{
                onFailure.invoke(null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * Same behaviour as KioskContentListHandler, used by the Trend branch.
 */
private class KioskContentListHandlerAlt2(
    private val activity: KioskContentListActivity,
    private val onFailure: (List<Parcelable>?) -> Unit
): (ResponseModel<*>?) -> Unit {

    override fun invoke(response: ResponseModel<*>?) {
        try {
            if(response?.status == true) {
                response.dval<ContentsPage>()?.ebooks?.filterNotNull()?.let {
                    onFailure.invoke(it)
                }
            }else{
                onFailure.invoke(null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * Same behaviour as KioskContentListHandler, used by the PinCategory branch.
 */
private class KioskContentListHandlerAlt3(
    private val activity: KioskContentListActivity,
    private val onFailure: (List<Parcelable>?) -> Unit
): (ResponseModel<*>?) -> Unit {

    override fun invoke(response: ResponseModel<*>?) {
        try {
            if(response?.status == true) {
                response.dval<ContentsPage>()?.ebooks?.filterNotNull()?.let {
                    onFailure.invoke(it)
                }
            }else{
                onFailure.invoke(null)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/** The response's data read as the page type the caller expects. */
@Suppress("UNCHECKED_CAST")
private fun <T> ResponseModel<*>.dval(): T? = data as T?
