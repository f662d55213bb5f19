/*
 * Shows a grid of categories for one media type and license type taken from intent extras. Video
 * and podcast use CategoryAdapter, and everything else uses CategorySquareAdapter. onCreate wires
 * the CategoryViewModel's loading, category and subcategory LiveData to helper observers built
 * with this activity, and it starts tracking connectivity. onStart requests the category list
 * whenever the chosen adapter is still empty. Clicks on categories load subcategories only under a
 * PRIVATE license. The default-network callback registered on API 24+ is kept in a field so that
 * onDestroy can unregister it.
 */
package com.telvatix.elibrary.android.features.library.category

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.category.CategoryItemListener
import app.category.CategorySquareAdapter
import app.content.LicenseType
import app.content.MediaType
import app.library.category.ActionButtonClickListener
import app.library.category.ActionResultObserver
import app.library.category.CategoryAdapter
import app.library.category.CategoryClickListener
import app.library.category.CategoryNetworkCallback
import app.library.category.CategoryRefreshListener
import app.library.category.CategoryViewModel
import app.library.category.CategoryViewModelFactory
import app.library.category.DetailResultObserver
import app.library.category.ErrorMessageObserver
import app.library.category.LoadingStateObserver
import app.library.category.ResultObserver
import app.listeners.ThemedActivity
import app.media.NetworkUtils
import app.model.NetworkState
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import kotlin.jvm.internal.FunctionAdapter
import app.ui.binding.RecyclerSwipeBinding
import app.catalog.TopInsetsListener as ToolbarInsetsHandler

/**
 * onItemClick and onCategoryOpened run the same dispatch, so a change to one usually belongs in
 * both.
 */
class CategoryActivity : ThemedActivity(),
    CategoryClickListener,
    CategoryItemListener {
    lateinit var binding: RecyclerSwipeBinding
    lateinit var categoryVm: CategoryViewModel
    lateinit var categoryVideoAdapter: CategoryAdapter
    lateinit var categoryBookAdapter: CategorySquareAdapter
    /**
     * Stays null when the extra is missing or not matched by MediaType.LOOKUP. Every when below
     * then falls to its else branch, which treats the screen as ebook.
     */
    @JvmField
    var mediaType: MediaType? = null
    /**
     * Only LicenseType.PRIVATE lets category clicks load subcategories. Null or any other value
     * makes clicks do nothing.
     */
    @JvmField
    var licenseType: LicenseType? = null
    private var networkState: NetworkState = NetworkState.ONLINE
    /**
     * Non-null only between registration on API 24+ and onDestroy. Older devices never set it.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    companion object {
        const val DEFAULT_ROW = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RecyclerSwipeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.toolbar), ToolbarInsetsHandler(0))

        val extras = intent?.extras

        extras?.run {
            getString("category-type")?.let { typeValue ->
                MediaType.LOOKUP.find(typeValue)?.let { type ->
                    mediaType = type
                }
            }

            // An unknown value leaves licenseType as it was, null on first creation.
            getString("category-license-type")?.let { licenseTypeValue ->
                LicenseType.LOOKUP.find(licenseTypeValue)?.let { licenseType ->
                    this@CategoryActivity.licenseType = licenseType
                }
            }

            getString("category-page-title", "").let { title ->
                binding.toolbar.title.text = title
            }
        }

        // Defaults apply only when there are no extras at all. Extras without the type keys leave
        // both fields null instead of EBOOK and RENT.
        if (extras == null) {
            mediaType = MediaType.EBOOK
            licenseType = LicenseType.RENT
        }

        when {
            // Dark mode always uses colorGrey1 and ignores the stored colour.
            NetworkUtils.isDarkMode(this) -> {
                binding.toolbar.root.setBackgroundColor(
                    ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
                )
            }
            else -> {
                // An empty preference keeps the layout's background. A non-empty value goes
                // straight to Color.parseColor, which throws IllegalArgumentException on a string
                // it cannot read.
                SessionPrefs.getPref("pref_color_primary").let { color ->
                    if (color.isNotEmpty()) {
                        binding.toolbar.root.setBackgroundColor(Color.parseColor(color))
                    }
                }
            }
        }

        // One column fewer than the resource value: a grid_layout_span of 4 gives 3 columns.
        // GridLayoutManager rejects a span below 1, so the resource must be at least 2.
        val gridLayoutSpan = resources.getInteger(R.integer.grid_layout_span)
        val spanCount = gridLayoutSpan - 1
        // Both adapters are created whatever the media type, because onStart reads itemCount from
        // them, and lateinit fields would throw if left unset.
        categoryVideoAdapter = CategoryAdapter(this)
        categoryBookAdapter = CategorySquareAdapter(this)
        val gridLayoutManager = GridLayoutManager(this, spanCount)
        binding.recycler.run {
            layoutManager = gridLayoutManager
            // VIDEO or PODCAST gets the video adapter. EBOOK, any other type and null get the
            // square adapter.
            val adapter = when {
                mediaType == MediaType.VIDEO || mediaType == MediaType.PODCAST -> {
                    categoryVideoAdapter
                }
                else -> {
                    categoryBookAdapter
                }
            }
            this.adapter = adapter
        }

        // Each helper takes this activity and is used as an (Any?) -> Unit, wrapped in
        // LiveDataObserver. Observing with this activity as owner ties each subscription to its
        // lifecycle.
        val vm = ViewModelProvider(this, CategoryViewModelFactory())[CategoryViewModel::class.java]
        vm.isLoading.observe(this, LiveDataObserver(LoadingStateObserver(this)))
        vm.categories.observe(this, LiveDataObserver(ErrorMessageObserver(this)))
        vm.podcastSubcategories.observe(this, LiveDataObserver(ResultObserver(this)))
        vm.videoSubcategories.observe(this, LiveDataObserver(DetailResultObserver(this)))
        vm.bookSubcategories.observe(this, LiveDataObserver(ActionResultObserver(this)))
        categoryVm = vm

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 24+, the registered callback keeps reporting changes. Below that, the network
        // state is set once from a single connectivity check, and nothing here updates it later.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                val callback = CategoryNetworkCallback(this)
                networkCallback = callback
                connectivityManager.registerDefaultNetworkCallback(callback)
            }
            NetworkUtils.isNetworkConnected(this) -> {
                categoryVm.updateNetworkState(NetworkState.ONLINE)
            }
            else -> {
                categoryVm.updateNetworkState(NetworkState.OFFLINE)
            }
        }

        // The spinner is shown at once, before onStart issues its request. Pull-to-refresh goes to
        // CategoryRefreshListener.
        binding.swipeRefresh.run {
            setOnRefreshListener(CategoryRefreshListener(this@CategoryActivity))
            isRefreshing = true
        }

        binding.toolbar.backButton.setOnClickListener(ActionButtonClickListener(0, this))

        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
                finish()
            }
        })
    }

    /**
     * Runs each time the screen becomes visible, but fetches only while the chosen adapter is
     * empty. Returning from another screen with items already loaded does not refetch. PODCAST
     * checks categoryVideoAdapter because that adapter also backs podcasts.
     */
    override fun onStart() {
        super.onStart()
        when {
            mediaType == MediaType.VIDEO -> {
                if (categoryVideoAdapter.itemCount == 0) {
                    binding.swipeRefresh.isRefreshing = true
                    categoryVm.listCategories(MediaType.VIDEO)
                }
            }
            mediaType == MediaType.PODCAST -> {
                if (categoryVideoAdapter.itemCount == 0) {
                    binding.swipeRefresh.isRefreshing = true
                    categoryVm.listCategories(MediaType.PODCAST)
                }
            }
            else -> {
                // Covers EBOOK, unmatched types and null, all requested as EBOOK.
                if (categoryBookAdapter.itemCount == 0) {
                    binding.swipeRefresh.isRefreshing = true
                    categoryVm.listCategories(MediaType.EBOOK)
                }
            }
        }
    }

    /**
     * Unregisters before super.onDestroy and then clears the field, so the callback is released
     * only once. On pre-API-24 devices the field is null and this is skipped.
     */
    override fun onDestroy() {
        networkCallback?.let { callback ->
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(callback)
            networkCallback = null
        }
        super.onDestroy()
    }

    /**
     * A null id returns at once. contentType must be exactly "podcast", "video" or "ebook", and
     * any other value does nothing. For example, under PRIVATE, id "7" with "video" calls
     * listVideoSubcategories("7"), whose result arrives through videoSubcategories to
     * DetailResultObserver.
     */
    override fun onItemClick(categoryId: String?, contentType: String?) {
        categoryId ?: return
        when (licenseType) {
            LicenseType.PRIVATE -> {
                when (contentType) {
                    "podcast" -> {
                        categoryVm.listPodcastSubcategories(categoryId)
                    }
                    "video" -> {
                        categoryVm.listVideoSubcategories(categoryId)
                    }
                    "ebook" -> {
                        categoryVm.listBookSubcategories(categoryId)
                    }
                }
            }
            else -> {
                //ignore
            }
        }
    }

    override fun onCategoryOpened(categoryId: String?, contentType: String?) {
        categoryId ?: return
        when (licenseType) {
            LicenseType.PRIVATE -> {
                when (contentType) {
                    "podcast" -> {
                        categoryVm.listPodcastSubcategories(categoryId)
                    }
                    "video" -> {
                        categoryVm.listVideoSubcategories(categoryId)
                    }
                    "ebook" -> {
                        categoryVm.listBookSubcategories(categoryId)
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onShowMore(categoryId: String?, contentType: String?) {

    }

    /**
     * Adapts a plain function to LiveData's Observer. equals and hashCode follow the wrapped
     * function, so two wrappers around the same function count as the same observer.
     */
    private class LiveDataObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter &&
                    function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function1<Any?, Unit> {
            return function
        }
    }
}
