/*
 * Shows a grid of book covers seeded from a content preset passed in the launching intent, with a
 * themed toolbar, pull-to-refresh and a scroll listener. onCreate binds the views and reads the
 * preset into items. It then copies those books into the view model's books and the preset's
 * lastEvaluatedKey into nextPage, and hands items to the adapter. Cover taps look the book up in
 * the view model's books, not in items. openBookFromSelection passes an encoded key to the view
 * model and needs onCreate to have run first.
 */
package com.telvatix.elibrary.android.features.library.client.book

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listeners.ThemedActivity
import com.telvatix.elibrary.android.R
import app.content2.ContentModel
import app.ui.binding.RefreshableListBinding
import app.ui.binding.ToolbarBinding
import app.content.LicenseType
import androidx.core.content.res.ResourcesCompat
import app.belnotra.openBookDetails
import app.session.SessionPrefs
import norrovan.ActivityActionClickListener
import norrovan.BackPressCallback
import norrovan.NorroVanViewModel
import norrovan.NorroVanViewModelFactory
import norrovan.RecyclerScrollListener
import norrovan.RefreshLambda
import norrovan.ResultLambda
import norrovan.WindowInsetsListener
import app.publisher.CoverClickListener
import app.publisher.PublisherBooksAdapter
import refresh.RefreshListener
import api.response.ClientContentsResponseModel
import api.response.ListVideosResponse
import app.media.BundleCompat
import app.media.NetworkUtils
import app.media.StringUtils
import com.google.gson.Gson

class NorroVanActivity : ThemedActivity(), CoverClickListener{
    /**
     * Preset from the intent. It stays null when the extra is absent, and then items and nextPage
     * are left unfilled.
     */
    private var preset: ClientContentsResponseModel? = null
    private val items = arrayListOf<ContentModel?>()
    lateinit var norroVanAdapter: PublisherBooksAdapter

    lateinit var norroVanVm:NorroVanViewModel
    lateinit var binding: RefreshableListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views, failing with the name of the first missing one
        val view = layoutInflater.inflate(R.layout.activity_private_books, null, false)
        val recycler = ViewBindings.findChildViewById<View>(view, R.id.recyclerNorroVan) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerNorroVan))
        val swipeRefresh = ViewBindings.findChildViewById<View>(view, R.id.swipeNorroVan) as SwipeRefreshLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swipeNorroVan))
        val toolbar: View = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val statusView = ToolbarBinding.bind(toolbar)
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        val root = view as LinearLayout
        binding = RefreshableListBinding(root, recycler, swipeRefresh, statusView)
        setContentView(root)

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar), WindowInsetsListener())

        // With no extras both lists stay empty and the title keeps the layout's text; a missing
        // page-title extra shows "-".
        intent?.extras?.also {
            BundleCompat.getParcelableCompat(it, "video-preset", ClientContentsResponseModel::class.java)?.also { p -> preset = p }
            // Null entries in ebooks are dropped, so items holds only non-null books even though
            // its type allows null.
            preset?.ebooks?.filterNotNull()?.also { p -> items.addAll(p) }
            binding.statusView.title.text = it.getString("page-title", "-")
        }

        // In dark mode the toolbar is colorGrey1; otherwise it uses the saved primary colour, or
        // colorPrimary when none is saved. Color.parseColor accepts forms such as "#3F51B5" and
        // throws IllegalArgumentException on a malformed saved value.
        val containerBackground: Int
        if (NetworkUtils.isDarkMode(this)) {
            containerBackground = ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        } else {
            val prefPrimaryColor = SessionPrefs.getPref("pref_color_primary")
            containerBackground = when{
                (prefPrimaryColor.isNotEmpty()) -> Color.parseColor(prefPrimaryColor)
                else -> ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            }
        }
        binding.statusView.root.setBackgroundColor(containerBackground)
        binding.statusView.backButton.setOnClickListener(ActivityActionClickListener(this, 0))

        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))

        this.onBackPressedDispatcher.addCallback(this, BackPressCallback(this))

        val viewModelFactory = NorroVanViewModelFactory()
        // ViewModelProvider returns the same view model across configuration changes, so each
        // onCreate resets books to the preset's books and nextPage to its key.
        norroVanVm = ViewModelProvider(this, viewModelFactory).get(NorroVanViewModel::class.java).apply {
            loading.observe(this@NorroVanActivity, NorroVanObserver(RefreshLambda(this@NorroVanActivity) as (Any?) -> Unit))
            result.observe(this@NorroVanActivity, NorroVanObserver(ResultLambda(this@NorroVanActivity) as (Any?) -> Unit))
            books.value = arrayListOf()
            books.value?.also { it.addAll(items.filterNotNull()) }
            preset?.also { p -> p.lastEvaluatedKey?.also { nextPage.value = it } }
        }

        val numColumn = resources.getInteger(R.integer.grid_layout_span)
        norroVanAdapter = PublisherBooksAdapter(items, this as CoverClickListener)
        binding.recycler.also {
            it.adapter = norroVanAdapter
            it.layoutManager = GridLayoutManager(this, numColumn)
            it.addOnScrollListener(RecyclerScrollListener(it, this))
        }
    }

    /**
     * contentIds keeps the order of books and skips entries without an id, so ids "a", null, "c"
     * give ["a", "c"]. The first entry whose contentId equals the argument is chosen, so a null
     * argument picks the first entry without an id. Nothing opens on no match.
     */
    override fun onCoverClick(sharedView: ImageView, contentId: String?) {
        val contentIds = norroVanVm.books.value?.mapNotNull { it?.contentId }
        val selectedBook = norroVanVm.books.value?.find { it?.contentId == contentId }
        selectedBook?.also { this.openBookDetails(it, contentIds, sharedView, LicenseType.PRIVATE) }
    }
    companion object {
        const val NONE = 0

        @JvmStatic
        fun openBookFromSelection(activity: NorroVanActivity, bookPreset: ListVideosResponse.EvaluatedKey){
            val presetJson = Gson().toJson(bookPreset)
            val presetEncoded = StringUtils.encode(presetJson)
            activity.norroVanVm.listNorroVan(presetEncoded)
        }
    }
}
