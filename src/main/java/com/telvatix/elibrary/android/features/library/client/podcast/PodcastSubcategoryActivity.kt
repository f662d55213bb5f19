/*
 * Shows one podcast category as a vertical list of subcategories. The list is built from category
 * data passed in the intent and, when that data has no podcasts, from fetches through
 * PodcastSubcategoryViewModel. onCreate reads the extras, colors the toolbar, wires back handling,
 * registers three LiveData observers that forward to handler objects, chooses which fetch to start
 * and fills the adapter. The PodcastItemListener callbacks open podcast details on a cover tap, or
 * narrow the category to one subcategory and hand it to openPodcastSubcategory. The subcategories
 * field is the state shared between onCreate and onItemsLoaded.
 */
package com.telvatix.elibrary.android.features.library.client.podcast

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ThemedActivity
import app.ui.binding.ActivitySubcategoryBinding
import androidx.core.content.res.ResourcesCompat
import app.util.text.CollectionUtils
import app.content2.ContentModel
import app.belnotra.openPodcastDetails
import app.belnotra.openPodcastSubcategory
import app.podcast.BackClickListener
import app.podcast.BackPressCallback
import app.podcast.LoadingVisibilityHandler
import app.podcast.PodcastItemListener
import app.podcast.PodcastSubcategoryAdapter
import app.podcast.PodcastSubcategoryViewModel
import app.podcast.PodcastViewModelFactory
import app.podcast.SubcategoryListHandler
import app.podcast.SubcategoryResultHandler
import api.response.GetPodcastSubcategoryResponseModel
import app.session.SessionPrefs
import app.media.NetworkUtils
import app.media.getParcelableCompat
import com.telvatix.elibrary.android.R

class PodcastSubcategoryActivity : ThemedActivity(), PodcastItemListener {
    companion object {
        const val DEFAULT_STATE = 0
    }

    lateinit var binding: ActivitySubcategoryBinding
    lateinit var subcategoryAdapter: PodcastSubcategoryAdapter
    private lateinit var subcategoryVm: PodcastSubcategoryViewModel
    /**
     * Category data from the "subcategories" extra. It stays null when the extra is absent, and
     * onItemsLoaded reads it later to build the narrowed copy.
     */
    var subcategories: GetPodcastSubcategoryResponseModel.CategoryData? = null
    private var categoryId: String? = null
    /**
     * Set when the first passed subcategory has no podcasts. It is set even if categoryId is empty
     * and so no fetch can start.
     */
    var needsFetch: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySubcategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no extras at all, categoryId and subcategories stay null and the toolbar title is
        // left as it is.
        intent?.extras?.run {
            categoryId = getString("category-id")
            subcategories = getParcelableCompat(
                "subcategories",
                GetPodcastSubcategoryResponseModel.CategoryData::class.java
            )

            // An explicit "category-title" extra wins over the category's own name. With neither
            // present, the title text is not touched.
            var title = getString("category-title", null)
            if (title == null) {
                title = subcategories?.categoryName
            }

            if (title != null) {
                binding.toolbarBinding.title.text = title
            }
        }

        if (NetworkUtils.isDarkMode(this)) {
            val toolbarColor = ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            binding.toolbarBinding.root.setBackgroundColor(toolbarColor)
        } else {
            // An empty preference keeps the default toolbar background. A non-empty one must be a
            // string Color.parseColor accepts, such as #RRGGBB, or parseColor throws
            // IllegalArgumentException and onCreate fails.
            SessionPrefs.getPref("pref_color_primary").run {
                if (isNotEmpty()) {
                    val color = Color.parseColor(this)
                    binding.toolbarBinding.root.setBackgroundColor(color)
                }
            }
        }

        binding.toolbarBinding.backButton.setOnClickListener(
            BackClickListener(this, DEFAULT_STATE)
        )

        // Registering with this as the lifecycle owner ties the callback to the activity, so it is
        // removed when the activity is destroyed.
        val onBackPressedCallback = BackPressCallback(this)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // The view model is scoped to this activity, so it outlives configuration changes. Each
        // cast requires the handler object to be a one-argument function type; otherwise a
        // ClassCastException is thrown right here.
        subcategoryVm = ViewModelProvider(this, PodcastViewModelFactory())
            .get(PodcastSubcategoryViewModel::class.java).also {
                it.isLoading.observe(
                    this,
                    PodcastSubcategoryObserver(LoadingVisibilityHandler(this) as (Any?) -> Unit)
                )

                it.podcastPage.observe(
                    this,
                    PodcastSubcategoryObserver((SubcategoryResultHandler(this) as (Any?) -> Unit))
                )

                it.podcastResult.observe(
                    this,
                    PodcastSubcategoryObserver((SubcategoryListHandler(this) as (Any?) -> Unit))
                )
            }

        // True whenever the intent carried category data, even if that data has no podcasts. It
        // only decides the fallback fetch below.
        var podcastsLoaded = subcategories != null
        // The || short-circuits, so index 0 is read only when the subcategory list has at least
        // one element.
        subcategories?.let { categoryData ->
            val emptySubcats = categoryData.subcategories.isNullOrEmpty()

            // Without podcasts in the passed data the whole category is fetched
            if (emptySubcats || categoryData.subcategories!![0]!!.podcasts.isNullOrEmpty()) {
                needsFetch = true
                if (!categoryId.isNullOrEmpty()) {
                    PodcastSubcategoryViewModel.fetchPodcasts(subcategoryVm, categoryId!!)
                }
            } else if (!categoryId.isNullOrEmpty()) {
                // A second request by subcategory id is made only when there is exactly one
                // subcategory with at least two podcasts. For example, one subcategory holding 3
                // podcasts triggers getPodcastsBySubcategoryId, one holding 1 does not, and two
                // subcategories never do.
                if (categoryData.subcategories?.size == 1 &&
                    categoryData.subcategories?.getOrNull(0)?.podcasts.let { it == null || it.size >= 2 }
                ) {
                    val subcategoryId = categoryData.subcategories?.getOrNull(0)?.subcategoryId
                    if (subcategoryId != null) {
                        subcategoryVm.getPodcastsBySubcategoryId(categoryId!!, subcategoryId)
                    }
                }
            }
        }

        // With no category data in the intent, the whole category is fetched by id. An empty or
        // missing id means nothing is loaded.
        if (!podcastsLoaded && !categoryId.isNullOrEmpty()) {
            PodcastSubcategoryViewModel.fetchPodcasts(subcategoryVm, categoryId!!)
        }

        // The adapter is created after the fetches start. Lifecycle-bound LiveData observers
        // receive nothing until the activity is started, which happens after onCreate returns, so
        // results cannot arrive before subcategoryAdapter is set.
        subcategoryAdapter = PodcastSubcategoryAdapter(this)
        binding.recyclerSubCategory.adapter = subcategoryAdapter
        binding.recyclerSubCategory.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // Only intent data is submitted here. Without it the list starts empty and depends on the
        // fetch results.
        subcategories?.subcategories?.run {
            subcategoryAdapter.submitItems(this, false)
        }
    }

    override fun onCoverClick(
        podcastItem: ContentModel,
        sharedView: ImageView,
    ) {
        openPodcastDetails(podcastItem, sharedView)
    }

    /**
     * Finds the passed subcategory whose id matches the loaded one. List elements are asserted
     * non-null, and the result is null only when subcategories or its list is null.
     */
    override fun onItemsLoaded(podcasts: GetPodcastSubcategoryResponseModel.PodcastSubcategory) {
        val subcategory = subcategories?.subcategories?.first { subcategory ->
            subcategory!!.subcategoryId == podcasts.subcategoryId
        }

        if (subcategory != null) {
            // The copy keeps the rest of the category but renames it after the subcategory and
            // holds just that one subcategory. For example, a category with subcategories A and B,
            // loaded for B, becomes a category named after B containing only B.
            val model = subcategories!!.copy(
                categoryName = podcasts.subcategoryName,
                subcategories = CollectionUtils.singletonList(subcategory)
            )

            // Without a category id the narrowed model is built but never opened.
            if (!categoryId.isNullOrEmpty()) {
                openPodcastSubcategory(categoryId!!, podcasts.subcategoryName, model)
            }
        }
    }
}
