/*
 * Shows a category's subcategories in a vertical list, and opens book details or a narrower
 * subcategory screen when the user picks an item. onCreate reads the screen's settings from intent
 * extras, including an optional parcelled category. If that category has exactly one subcategory
 * with at least nine books, it prefetches more books by one of four routes, chosen by license type
 * and session state. If no category was passed, it loads the list only when a bearer token exists.
 * Results reach the UI through LiveData observers on two view models, and loadImage and
 * onBookClick depend on fields and view models that onCreate sets up, so they must only run after
 * it.
 */
package com.telvatix.elibrary.android.features.library.subcategory

import android.view.View
import app.belnotra.openContentDetails
import app.belnotra.openSubcategory
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ThemedActivity
import androidx.core.content.res.ResourcesCompat
import com.telvatix.elibrary.android.R
import app.content.LicenseType
import androidx.activity.result.contract.ActivityResultContracts
import app.library.details.ContentDetailsViewModel
import app.library.details.ContentDetailsViewModelFactory
import app.files.SessionUtils
import app.media.BundleCompat
import app.catalog.TopInsetsListener as ToolbarInsetsListener
import launch.DetailsResultHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lists.ListUtils
import app.media.NetworkUtils
import app.overview.NavClickListener
import api.response.GetCategoryResponse.CategoryData
import app.session.SessionPrefs
import app.subcategory.BackPressCallback
import app.subcategory.BookImageLoader
import app.subcategory.EmptyStateVisibilityHandler
import app.subcategory.freeSubcategoryBooksFetch
import app.subcategory.ItemClickHandler
import app.subcategory.MoreItemsHandler
import app.subcategory.ProgressVisibilityHandler
import app.subcategory.publicFreeSubcategoryFetch
import app.subcategory.publicSubcategoryFetch
import app.subcategory.SubCategoryListLoader
import app.subcategory.SubcategoryAdapter
import app.contents.BottomPaddingInsetsListener as SubcategoryInsetsListener
import app.subcategory.SubcategoryLoadHandler
import app.subcategory.SubcategoryViewModel
import app.subcategory.SubcategoryViewModelFactory
import app.ui.binding.ProgressListBinding
import app.ui.binding.ToolbarBinding

class SubcategoryActivity : ThemedActivity(), BookImageLoader {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Assigned in onCreate from views looked up by ID; it must not be touched before the layout is
     * inflated.
     */
    lateinit var binding: ProgressListBinding
    internal lateinit var subCategoryAdapter: SubcategoryAdapter

    /**
     * Filled through a string template in onCreate, so it is never null; an absent "category-id"
     * extra becomes the text "null".
     */
    private var categoryId = ""
    var categoryDetails: CategoryData? = null
    /**
     * Stays RENT unless the "license-type" extra maps to an entry in LicenseType.LOOKUP; unknown
     * strings leave it unchanged.
     */
    private var licenseType = LicenseType.RENT
    /**
     * Needed by the public fetch routes used when there is no session key; if it is null, those
     * fetches are silently skipped.
     */
    private var clientPrefix: String? = null
    /**
     * When true, loadImage does nothing, and onBookClick forwards the preview flag to the next
     * subcategory screen.
     */
    private var categoryPreview = false

    private lateinit var contentDetailsVm: ContentDetailsViewModel
    private lateinit var subcategoryVm: SubcategoryViewModel
    /**
     * Registered during construction because result launchers must be registered before the
     * activity starts; DetailsResultHandler receives the details screen's result.
     */
    val contentDetailsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DetailsResultHandler())

    /**
     * Despite its name, this opens a book's details: imageUrl is matched against contentId to find
     * the book at the given subcategory position. It does nothing without a session key or in
     * preview mode.
     */
    override fun loadImage(position: Int, sharedView: ImageView, imageUrl: String) {
        val sessionKey = SessionUtils.getSessionKey()
        if (sessionKey.isEmpty()) return
        if (!categoryPreview) {
            val list = categoryDetails?.subCategories?.size ?: 0
            // The size check keeps the book request to existing subcategories; for example, with
            // three subcategories positions 0 to 2 proceed and position 3 does not.
            if (position < list) {
                val subCategoryUid = categoryDetails?.subCategories
                    ?.let { ListUtils.getOrNull(position, it) }
                    ?.subcategoryUid
                if (subCategoryUid != null) {
                    // The final true argument matches the call onCreate makes for a signed-in
                    // single-subcategory prefetch.
                    subcategoryVm.getSubcategoryBooks(categoryId, subCategoryUid, true)
                }
            }
            val ebooks =
                categoryDetails?.subCategories?.let { ListUtils.getOrNull(position, it) }?.ebooks
            if (ebooks != null) {
                val list2 = ebooks.filterNotNull()
                // All sibling IDs are passed along so the details screen receives the whole
                // subcategory, not just the tapped book.
                val bookIds = list2.mapNotNull { it.contentId }
                val book = list2.firstOrNull { it.contentId == imageUrl }
                if (book != null) {
                    // A book that already carries license and rental data opens at once; otherwise
                    // contentDetailsVm fetches it first and ItemClickHandler continues with the
                    // same IDs and shared view.
                    if (book.licenseType != null && book.rentalStatus != null) {
                        this.openContentDetails(book,
                            bookIds,
                            sharedView,
                            contentDetailsLauncher
                        )
                    } else {
                        contentDetailsVm.loadContent(
                            book.contentId ?: "",
                            book.contentType ?: "",
                            LicenseType.LOOKUP[book.licenseType!!] ?: LicenseType.RENT,
                            ItemClickHandler(this, book, ArrayList(bookIds), sharedView)
                        )
                    }
                }
            }
        }
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The layout is inflated and bound by hand, and each required child is checked so that a
        // layout mismatch fails at once with the resource name.
        val view = layoutInflater.inflate(R.layout.activity_sub_category, null, false)
        val layout = view as FrameLayout

        // Reports a required child view that the inflated layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressLoading) as ProgressBar?
            ?: throw missingView(R.id.progressLoading)
        // recyclerLayout is only checked here, not kept; it is looked up again below to receive
        // bottom insets.
        ViewBindings.findChildViewById<View>(view, R.id.recyclerLayout) as FrameLayout? ?: throw missingView(R.id.recyclerLayout)
        val recycler = ViewBindings.findChildViewById<View>(view, R.id.recyclerSubCategory) as RecyclerView?
            ?: throw missingView(R.id.recyclerSubCategory)
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar) ?: throw missingView(R.id.toolbar)
        binding = ProgressListBinding(layout, progressBar, recycler, ToolbarBinding.bind(toolbarView))
        setContentView(layout)

        // These findViewById calls come after setContentView, which is required for them to find
        // the views; the toolbar gets top insets and the list container gets bottom padding.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar), ToolbarInsetsListener(0))
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.recyclerLayout), SubcategoryInsetsListener())

        intent?.extras?.apply {
            categoryId = "${getString("category-id")}"
            getString("license-type")?.let { type ->
                LicenseType.LOOKUP[type]?.let { licenseType = it }
            }
            clientPrefix = getString("client-prefix")
            BundleCompat.getParcelableCompat(
                this,
                "category-details",
                CategoryData::class.java
            )?.let {
                categoryDetails = it
            }
            categoryPreview = getBoolean("category-preview", false)
            // The toolbar title is only replaced when the "category-name" extra is present.
            getString("category-name")?.let { binding.toolbar.title.text = it }
        }

        // ViewModelProvider keeps these view models across configuration changes, and the
        // observers below are tied to this activity's lifecycle.
        subcategoryVm =
            ViewModelProvider(this, SubcategoryViewModelFactory())
                .get(SubcategoryViewModel::class.java)
        subcategoryVm.loading.observe(this, Observer(EmptyStateVisibilityHandler(this)))
        subcategoryVm.subCategories.observe(this, Observer(SubcategoryLoadHandler(this)))
        // Three result streams feed the same MoreItemsHandler, each through its own instance.
        subcategoryVm.booksResult.observe(this, Observer(MoreItemsHandler(this)))
        subcategoryVm.pendingResult.observe(this, Observer(MoreItemsHandler(this)))
        subcategoryVm.pendingBooksResult.observe(this, Observer(MoreItemsHandler(this)))

        categoryDetails?.let { details ->
            val categoryId = categoryId
            val licenseType = licenseType
            val subCategories = details.subCategories
            if (subCategories != null && subCategories.size == 1) {
                val booksCount =
                    categoryDetails?.subCategories?.let { ListUtils.getOrNull(0, it) }?.ebooks?.size
                        ?: 0
                // For example, a single subcategory with 12 books prefetches, while one with 8
                // books does not.
                if (booksCount >= 9) {
                    val subcategoryId =
                        categoryDetails?.subCategories?.let { ListUtils.getOrNull(0, it) }
                            ?.subcategoryUid
                    if (subcategoryId != null) {
                        // Routes: FREE without a session uses the public free fetch with
                        // clientPrefix, FREE with a session uses the free fetch, other licenses
                        // without a session use the public fetch, and otherwise the view model is
                        // asked directly. The coroutines run on Dispatchers.IO in viewModelScope,
                        // so they are cancelled when the view model is cleared.
                        if (licenseType == LicenseType.FREE) {
                            if (SessionUtils.getSessionKey().isEmpty()) {
                                clientPrefix?.let { prefix ->
                                    subcategoryVm.viewModelScope.launch(Dispatchers.IO) {
                                        publicFreeSubcategoryFetch(categoryId, subcategoryId, prefix, subcategoryVm)
                                    }
                                }
                            } else {
                                subcategoryVm.viewModelScope.launch(Dispatchers.IO) {
                                    freeSubcategoryBooksFetch(categoryId, subcategoryId, subcategoryVm)
                                }
                            }
                        } else if (SessionUtils.getSessionKey().isEmpty()) {
                            clientPrefix?.let { prefix ->
                                subcategoryVm.viewModelScope.launch(Dispatchers.IO) {
                                    publicSubcategoryFetch(categoryId, subcategoryId, prefix, subcategoryVm)
                                }
                            }
                        } else {
                            subcategoryVm.getSubcategoryBooks(categoryId, subcategoryId, true)
                        }
                    }
                }
            }
        } ?: run {
            if (SessionPrefs.getBearerToken().isNotEmpty()) {
                subcategoryVm.viewModelScope.launch(Dispatchers.IO) {
                    SubCategoryListLoader(licenseType, categoryId, subcategoryVm).load()
                }
            }
        }

        contentDetailsVm =
            ViewModelProvider(
                this,
                ContentDetailsViewModelFactory()
            ).get(
                ContentDetailsViewModel::class.java
            )
        // The progress indicator follows contentDetailsVm's loading state, which loadImage
        // triggers for books that lack license data.
        contentDetailsVm.isLoading.observe(this, Observer(ProgressVisibilityHandler(this)))

        subCategoryAdapter = SubcategoryAdapter(this)
        binding.recycler.adapter = subCategoryAdapter
        binding.recycler.layoutManager = LinearLayoutManager(this)

        // The adapter's list is cleared before it is refilled, so it mirrors the passed
        // subcategories exactly.
        categoryDetails?.let {
            it.subCategories?.let { books ->
                subCategoryAdapter.itemList.clear()
                subCategoryAdapter.itemList.addAll(books)
                subCategoryAdapter.notifyDataSetChanged()
            }
        }
        subCategoryAdapter.notifyDataSetChanged()

        // Dark mode forces a fixed grey toolbar; otherwise a stored primary color is applied, and
        // an empty preference keeps the layout's own background.
        if (NetworkUtils.isDarkMode(this)) {
            binding.toolbar.root.setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorGrey1
                , null)
            )
        } else {
            val themeColor = SessionPrefs.getPref("pref_color_primary")
            if (themeColor.isNotEmpty())
                // Color.parseColor throws IllegalArgumentException on text it cannot parse.
                binding.toolbar.root.setBackgroundColor(Color.parseColor(themeColor))
        }

        binding.toolbar.backButton.setOnClickListener(NavClickListener(this, 1))
        // Passing this as the owner ties the callback to the activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
    }

    /**
     * Builds a copy of the category narrowed to subcategories whose uid matches the tapped one,
     * renamed after it, and opens it as a new subcategory screen. When uids are unique, the copy
     * holds one subcategory, which is the case onCreate's prefetch looks for. Duplicate uids keep
     * every match, and a null category does nothing.
     */
    override fun onBookClick(subCategory: CategoryData.SubCategory) {
        val subCategories =
            categoryDetails?.subCategories?.filterTo(arrayListOf()) {
                it?.subcategoryUid == subCategory.subcategoryUid
            }
        categoryDetails?.let {
            subCategories?.let { list ->
                val availableCategory = it.copy(
                    catName = subCategory.subcategoryName,
                    subCategories = list
                )
                // The two calls differ only in the trailing true, which forwards preview mode to
                // the next screen.
                if (categoryPreview.not()) {
                    openSubcategory(
                        categoryId,
                        licenseType,
                        availableCategory,
                        clientPrefix,
                        subCategory.subcategoryName
                    )
                } else {
                    openSubcategory(
                        categoryId,
                        licenseType,
                        availableCategory,
                        clientPrefix,
                        subCategory.subcategoryName,
                        true
                    )
                }
            }
        }
    }

}
