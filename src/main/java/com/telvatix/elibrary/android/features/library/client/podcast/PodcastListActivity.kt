/*
 * Shows podcasts in a two-column grid with a themed toolbar, starting from a list passed in the
 * intent. onCreate binds the views, reads those items and colours the toolbar. It then observes
 * the view model's isRefreshing and podcastInfo, and requests a listing with a null key. Only
 * after that does it build the adapter and give it the intent's items. Cover taps open the
 * podcast's details, and openBookFromSelection passes an encoded key to the same view model's
 * listPodcasts.
 */
package com.telvatix.elibrary.android.features.library.client.podcast

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ThemedActivity
import com.telvatix.elibrary.android.R
import app.contact.ClickListener
import app.contact.WindowInsetsListener
import app.content2.ContentModel
import app.ui.binding.LoadingListBinding
import app.ui.binding.ToolbarBinding
import app.catalog.TopInsetsListener as ToolbarInsetsListener
import androidx.core.content.res.ResourcesCompat
import app.belnotra.openPodcastDetails
import app.podcast.PodcastBackCallback
import app.podcast.PodcastErrorObserver
import app.podcast.PodcastItemListener
import app.podcast.PodcastListAdapter
import app.podcast.PodcastListViewModel
import app.podcast.PodcastListViewModelFactory
import app.podcast.PodcastLoadingObserver
import app.podcast.PodcastScrollListener
import app.session.SessionPrefs
import api.response.GetPodcastSubcategoryResponseModel
import api.response.ListVideosResponse
import app.media.BundleCompat
import app.media.NetworkUtils
import app.media.StringUtils
import com.google.gson.Gson

class PodcastListActivity : ThemedActivity(), PodcastItemListener {

    /**
     * Podcasts from the intent, given to the adapter once at the end of onCreate.
     */
    private val items = arrayListOf<ContentModel>()
    lateinit var podcastListAdapter: PodcastListAdapter

    lateinit var binding: LoadingListBinding
    lateinit var podcastListVm: PodcastListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views, failing with the name of the first missing one
        val view = layoutInflater.inflate(R.layout.activity_podcast_list, null, false)
        // The root is cast before the lookups, so a layout whose root is not a FrameLayout fails
        // with ClassCastException rather than a missing-view error.
        val root = view as FrameLayout
        val progressLoading = ViewBindings.findChildViewById<View>(view, R.id.progressLoading) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressLoading))
        // recyclerLayout is only checked, not kept in the binding. The check guarantees that the
        // later findViewById for its insets listener finds a view.
        if (ViewBindings.findChildViewById<View>(view, R.id.recyclerLayout) as FrameLayout? == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerLayout))
        }
        val recycler = ViewBindings.findChildViewById<View>(view, R.id.recyclerVideoList) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerVideoList))
        val toolbar: View = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        binding = LoadingListBinding(root, progressLoading, recycler, ToolbarBinding.bind(toolbar))
        setContentView(root)

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar), ToolbarInsetsListener(0))
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.recyclerLayout), WindowInsetsListener(1))

        intent?.extras?.also {
            // A missing podcast-preset list leaves items empty, and a missing page-title shows a
            // fixed fallback title.
            BundleCompat.getParcelableArrayListCompat(it, "podcast-preset", ContentModel::class.java)?.also { p -> items.addAll(p) }
            binding.statusView.title.text = it.getString("page-title", "วิดีโอทั้งหมด")
        }

        // Unlike the book list, no colour is set when no primary colour is saved, so the toolbar
        // keeps the layout's background. A malformed saved value makes Color.parseColor throw
        // IllegalArgumentException.
        if (NetworkUtils.isDarkMode(this)) {
            val containerBackground = ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            binding.statusView.root.setBackgroundColor(containerBackground)
        } else {
            val prefPrimaryColor = SessionPrefs.getPref("pref_color_primary")
            if (prefPrimaryColor.isNotEmpty()) {
                binding.statusView.root.setBackgroundColor(Color.parseColor(prefPrimaryColor))
            }
        }

        binding.statusView.backButton.setOnClickListener(ClickListener(1, this))

        this.onBackPressedDispatcher.addCallback(this, PodcastBackCallback(this))

        val viewModelFactory = PodcastListViewModelFactory()
        // The same view model instance is returned after a configuration change, but
        // listPodcasts(null) below still runs on every onCreate.
        podcastListVm = ViewModelProvider(this, viewModelFactory).get(PodcastListViewModel::class.java).apply {
            isRefreshing.observe(this@PodcastListActivity, PodcastListObserver((PodcastLoadingObserver(this@PodcastListActivity) as (Any?) -> Unit)))
            podcastInfo.observe(this@PodcastListActivity, PodcastListObserver((PodcastErrorObserver(this@PodcastListActivity) as (Any?) -> Unit)))
        }
        podcastListVm.listPodcasts(null)

        podcastListAdapter = PodcastListAdapter(this).also {
            binding.recycler.adapter = it
            binding.recycler.layoutManager = GridLayoutManager(this, 2)
            binding.recycler.addOnScrollListener(PodcastScrollListener(binding.recycler, this))
        }

        // The adapter is built from the activity alone, so the intent's items reach it only
        // through this call.
        podcastListAdapter.updateItems(items)
    }

    /**
     * Every loaded page is ignored here; the activity takes no action in this callback.
     */
    override fun onItemsLoaded(nextPage: GetPodcastSubcategoryResponseModel.PodcastSubcategory) = Unit

    override fun onCoverClick(content: ContentModel, sharedView: ImageView) {
        this.openPodcastDetails(content, sharedView)
    }

    companion object {
        const val NONE = 0

        @JvmStatic
        fun openBookFromSelection(activity: PodcastListActivity, bookPreset: ListVideosResponse.EvaluatedKey) {
            val presetJson = Gson().toJson(bookPreset)
            val presetEncoded = StringUtils.encode(presetJson)
            activity.podcastListVm.listPodcasts(presetEncoded)
        }
    }

}
