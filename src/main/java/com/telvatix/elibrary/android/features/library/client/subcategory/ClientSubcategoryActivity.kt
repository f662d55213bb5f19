/*
 * Shows one client category's book subcategories in a vertical list, and lets the user open a book
 * or drill into a single subcategory. onCreate binds the layout by hand, throwing a
 * NullPointerException that names any missing view. It then reads the intent extras, registers
 * LiveData observers on two view models and starts a load. That load fetches one subcategory's
 * books when category details came with the intent, or the category's subcategories when only an
 * id did. The categoryDetails field backs the adapter and is read again by openBookDetails and
 * onSectionSelected, which either open content directly or load it first through
 * ContentDetailsViewModel.
 */
package com.telvatix.elibrary.android.features.library.client.subcategory

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.SessionUtils
import app.listeners.ThemedActivity
import app.ui.binding.ProgressListBinding2
import app.ui.binding.ToolbarBinding
import androidx.core.content.res.ResourcesCompat
import app.library.details.ContentDetailsViewModel
import app.library.details.ContentDetailsViewModelFactory
import app.content.LicenseType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.belnotra.openClientSubcategory
import app.belnotra.openContentDetails
import api.response.ClientCategoryResponse
import api.response.ClientCategoryResponse.ClientCategory.Companion.copyWith
import androidx.activity.result.contract.ActivityResultContracts
import app.session.SessionPrefs
import app.library.subcategory.BackButtonListener
import subcategory.BackPressCallback
import app.library.subcategory.BookSectionListener
import app.library.subcategory.BooksResultHandler
import app.contents.BottomPaddingInsetsListener as ContentInsetsListener
import subcategory.LoadingVisibilityHandler
import app.library.subcategory.PrivateBookHandler
import app.library.subcategory.ProgressVisibilityHandler
import app.library.subcategory.SubCategoriesResultHandler
import app.library.subcategory.SubCategoryAdapter
import app.library.subcategory.SubcategoriesLoader
import app.library.subcategory.SubcategoryBooksLoader
import app.library.subcategory.ClientSubcategoryViewModel as SubcategoryViewModel
import app.library.subcategory.SubcategoryViewModelFactory
import app.catalog.TopInsetsListener as ToolbarInsetsListener
import app.media.NetworkUtils
import app.media.getParcelableCompat
import com.telvatix.elibrary.android.R

class ClientSubcategoryActivity : ThemedActivity(), BookSectionListener {
    /**
     * Assembled by hand in onCreate from the looked-up views, and set only when all four exist.
     */
    lateinit var binding: ProgressListBinding2
    lateinit var subCategoryAdapter: SubCategoryAdapter
    private lateinit var subcategoryVm: SubcategoryViewModel
    private lateinit var contentDetailsVm: ContentDetailsViewModel
    private var categoryId: String? = null
    /**
     * Filled only from a non-null "category-details" extra, otherwise null. Adapter positions and
     * section selections are resolved against its subcats list.
     */
    var categoryDetails: ClientCategoryResponse.ClientCategory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent. The root view must be a FrameLayout, or the cast throws
        // ClassCastException.
        val root = layoutInflater.inflate(R.layout.activity_client_sub_category, null, false)
        val layout = root as FrameLayout

        val id_progressLoading = R.id.progressLoading
        // Each required view is looked up in turn. The first one missing drops to the matching
        // else branch at the bottom, so nothing below runs without all four.
        val progressLoading = ViewBindings.findChildViewById<View>(root, id_progressLoading) as ProgressBar?
        if (progressLoading != null) {
            val id_recyclerLayout = R.id.recyclerLayout
            val recyclerLayout = ViewBindings.findChildViewById<View>(root, id_recyclerLayout) as FrameLayout?
            if (recyclerLayout != null) {
                val id_recyclerSubCategory = R.id.recyclerSubCategory
                val recyclerSubCategory = ViewBindings.findChildViewById<View>(root, id_recyclerSubCategory) as RecyclerView?
                if (recyclerSubCategory != null) {
                    val id_toolbar = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<View>(root, id_toolbar)
                    if (toolbar != null) {
                        val bindingToolbar = ToolbarBinding.bind(toolbar)
                        val progressListImpl = ProgressListBinding2(
                            layout,
                            progressLoading,
                            recyclerSubCategory,
                            bindingToolbar
                        )

                        // setContentView must run before the findViewById calls below, which
                        // search the activity's content and would return nothing earlier.
                        binding = progressListImpl
                        setContentView(layout)
                        ViewCompat.setOnApplyWindowInsetsListener(
                            findViewById<View>(R.id.toolbar),
                            ToolbarInsetsListener(0)
                        )
                        ViewCompat.setOnApplyWindowInsetsListener(
                            findViewById<View>(R.id.recyclerLayout),
                            ContentInsetsListener()
                        )

                        val extras = intent?.extras
                        if (extras != null) {
                            categoryId = extras.getString("category-id")
                            val category = extras.getParcelableCompat(
                                "category-details",
                                ClientCategoryResponse.ClientCategory::class.java
                            )
                            if (category != null) {
                                categoryDetails = category
                            }
                            // Bundle.getString with a default never returns null here. A missing
                            // extra therefore sets the title to an empty string.
                            val pageTitle = extras.getString("page-title", "")
                            if (pageTitle != null) {
                                progressListImpl.toolbarBinding.title.text = pageTitle
                            }
                        }

                        // Observers are registered before any load is started, so every loading
                        // flag and result the view model publishes has a handler attached.
                        subcategoryVm = ViewModelProvider(
                            this,
                            SubcategoryViewModelFactory()
                        )[SubcategoryViewModel::class.java]
                        val vm = subcategoryVm
                        vm.isLoading.observe(
                            this,
                            ClientSubcategoryObserver(
                                LoadingVisibilityHandler(
                                    this
                                )
                            )
                        )
                        vm.subcategories.observe(
                            this,
                            ClientSubcategoryObserver(
                                SubCategoriesResultHandler(
                                    this
                                )
                            )
                        )
                        vm.books.observe(
                            this,
                            ClientSubcategoryObserver(
                                BooksResultHandler(
                                    this
                                )
                            )
                        )

                        // With category details in the intent, only the single-subcategory book
                        // load can run. With just an id, the subcategory list is fetched, and with
                        // neither nothing is loaded.
                        val details = categoryDetails
                        if (details != null) {
                            if (!categoryId.isNullOrEmpty()) {
                                loadSingleSubcategory(categoryId!!, details)
                            }
                        } else if (!categoryId.isNullOrEmpty()) {
                            val vm2 = subcategoryVm
                            val s = categoryId!!
                            // This fetch needs a stored bearer token and a verified user. If
                            // either check fails, the screen stays on whatever the intent
                            // supplied, which on this path is nothing.
                            if (SessionPrefs.getBearerToken().isNotEmpty() &&
                                SessionUtils.isUserVerified() &&
                                s.isNotEmpty()
                            ) {
                                // Launched in viewModelScope on the IO dispatcher, so the work
                                // leaves the main thread and is cancelled when the view model is
                                // cleared.
                                vm2.viewModelScope.launch(
                                    Dispatchers.IO,
                                    block = SubcategoriesLoader(s, "ebook", vm2)
                                )
                            }
                        }

                        // A second view model handles loading a single book's content for
                        // openBookDetails. Its loading flag goes to its own handler.
                        contentDetailsVm = ViewModelProvider(
                            this,
                            ContentDetailsViewModelFactory()
                        ).get(ContentDetailsViewModel::class.java)
                        contentDetailsVm.isLoading.observe(
                            this,
                            ClientSubcategoryObserver(
                                ProgressVisibilityHandler(
                                    this
                                )
                            )
                        )

                        subCategoryAdapter = SubCategoryAdapter(this)
                        binding.recyclerView.adapter = subCategoryAdapter
                        binding.recyclerView.layoutManager = LinearLayoutManager(this, 1, false)

                        // Positions in this list are the indices openBookDetails uses to find a
                        // subcategory's contents.
                        val detailsData = categoryDetails
                        if (detailsData != null) {
                            val v1 = detailsData.subcats
                            if (v1 != null) {
                                subCategoryAdapter.replaceItems(v1)
                            }
                        }

                        if (NetworkUtils.isDarkMode(this)) {
                            val v1_1 = resources
                            val c1 = ResourcesCompat.getColor(v1_1, R.color.colorGrey1, null)
                            binding.toolbarBinding.root.setBackgroundColor(c1)
                        } else {
                            // An empty preference keeps the default background. A non-empty one
                            // must be a color string Color.parseColor accepts, or onCreate throws
                            // IllegalArgumentException.
                            val s = SessionPrefs.getPref("pref_color_primary")
                            if (s.isNotEmpty()) {
                                val parseColor = Color.parseColor(s)
                                val root_toolbar = binding.toolbarBinding.root
                                root_toolbar.setBackgroundColor(parseColor)
                            }
                        }

                        binding.toolbarBinding.backButton.setOnClickListener(
                            BackButtonListener(
                                0,
                                this
                            )
                        )

                        // Tied to this activity's lifecycle, so the callback is removed when the
                        // activity is destroyed.
                        val backCallback = BackPressCallback(this)
                        onBackPressedDispatcher.addCallback(this, backCallback)
                        // Only the path with all four views found reaches this point. Every other
                        // path ends in one of the throws below.
                        return // Exit here if successful
                    } else {
                        // getResourceName turns the id into its full resource name, so the message
                        // names the exact missing view.
                        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id_toolbar)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id_recyclerSubCategory)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id_recyclerLayout)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id_progressLoading)))
        }
    }

    /**
     * Resolves the tapped book from the subcategory at position in categoryDetails. It returns
     * quietly when there is no session key, the position is out of range, the subcategory has no
     * contents, or no content has this contentId.
     */
    override fun openBookDetails(position: Int, sharedView: ImageView, contentId: String) {
        if (SessionUtils.getSessionKey().isEmpty()) return
        val subcats = categoryDetails?.subcats
        val contents = subcats?.getOrNull(position)?.contents
        if (contents == null) return

        // Null entries are dropped, and contents without an id are left out of licenseList. For
        // example, 5 contents with one null id give a list of 4 ids, which is passed along with
        // the opened book.
        val contentList = contents.filterNotNull()
        val licenseList = contentList.mapNotNull { it.contentId }
        val detail = contentList.find { it.contentId == contentId }
        if (detail == null) return

        // Content that already carries both a playlist and a sample flag is opened at once as
        // Private. Any other content is first loaded through contentDetailsVm, and
        // PrivateBookHandler receives the result.
        if (detail.playlist != null && detail.isSampleFile != null) {
            detail.licenseType = "Private"
            openContentDetails(detail, licenseList, sharedView, resultLauncher)
        } else {
            // A missing content type falls back to "ebook".
            val mediaType = detail.contentType ?: "ebook"
            val contentId_ = detail.contentId ?: ""
            contentDetailsVm.loadContent(
                contentId_,
                mediaType,
                LicenseType.PRIVATE,
                PrivateBookHandler(this, licenseList, sharedView)
            )
        }
    }

    /**
     * Keeps only the subcategories whose id matches the selection. Elements are asserted non-null,
     * and v2 is null only when categoryDetails or its subcats is null.
     */
    override fun onSectionSelected(subCategory: ClientCategoryResponse.ClientSubCategory) {
        val v1 = subCategory.subCatId
        val v2 = categoryDetails?.subcats?.filter { it!!.subCatId == v1 }
        if (v2 == null) return

        // A non-null v2 means categoryDetails was non-null. The copy is renamed after the chosen
        // subcategory and holds only the matches, which may be an empty list when none match.
        val detail = categoryDetails!!.copyWith(
            categoryName = subCategory.subCatName,
            subCategories = ArrayList(v2)
        )

        // The copy's catName is passed along. Nothing is opened without a category id.
        if (!categoryId.isNullOrEmpty()) {
            openClientSubcategory(categoryId!!, detail, detail.catName)
        }
    }

    /**
     * onCreate calls this with categoryId as the contentType argument, and that value is forwarded
     * to SubcategoryBooksLoader.
     */
    fun loadSingleSubcategory(
        contentType: String,
        category: ClientCategoryResponse.ClientCategory
    ) {
        // Loads books only for a category with exactly one subcategory holding at least 9
        // contents. For example, 8 contents or two subcategories return here, and null contents
        // count as 0.
        if (category.subcats?.size != 1) return

        val contentCount = category.subcats?.getOrNull(0)?.contents?.size ?: 0
        if (contentCount < 9) return

        val subCatId = category.subcats?.getOrNull(0)?.subCatId
        if (subCatId == null) return

        val vm = subcategoryVm
        // Only user verification is checked here, not the bearer token. The loading flag is set on
        // the calling thread before the IO work starts, so the loading handler reacts before any
        // result arrives.
        if (SessionUtils.isUserVerified()) {
            vm.isLoading.value = true
            vm.viewModelScope.launch(
                Dispatchers.IO,
                block = SubcategoryBooksLoader(contentType, subCatId, vm)
            )
        }
    }
}
