/*
 * Shows a vertical list of videos on a themed screen with a back button and an exit-transition
 * callback. The adapter starts with any preset items from the "video-preset" extra, and onCreate
 * also calls listVideos(null) on the view model. Observer objects receive the view model's
 * refreshing and results LiveData, and a scroll listener is attached with this activity. The
 * companion's selectVideo turns a key into JSON with Gson, passes it through StringUtils.process
 * and sends the result as the next listVideos argument.
 */
package com.telvatix.elibrary.android.features.library.client.video

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.ThemedActivity
import com.telvatix.elibrary.android.R
import app.content2.ContentModel
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.ProgressRecyclerBinding2
import app.catalog.TopInsetsListener
import app.belnotra.openVideoDetails
import app.session.SessionPrefs
import api.response.GetVideoSubcategoryResponseModel.VideoSubcategory
import api.response.ListVideosResponse
import app.media.NetworkUtils
import app.media.StringUtils
import app.media.getParcelableArrayListCompat
import app.video.subcategory.ExitTransitionCallback
import app.video.subcategory.ProgressVisibilityObserver
import app.video.subcategory.VideoListAdapter
import app.video.subcategory.VideoListObserver
import app.video.subcategory.VideoListViewModel
import app.video.subcategory.VideoListViewModelFactory
import app.video.subcategory.VideoScrollListener
import app.video.subcategory.VideoSubcategoryListener
import app.video.subcategory.ViewActionClickListener
import com.google.gson.Gson

/**
 * Activity for listing all videos.
 */
class VideoListActivity : ThemedActivity(), VideoSubcategoryListener {

    lateinit var binding: ProgressRecyclerBinding2
    /**
     * Not private because selectVideo reaches it through the activity; calling selectVideo before
     * onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var videoListVm: VideoListViewModel
    lateinit var videoListAdapter: VideoListAdapter

    /**
     * Stays empty when the extra is missing, and is handed to the adapter as the last step of
     * onCreate.
     */
    private val presetVideos = ArrayList<ContentModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ProgressRecyclerBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.toolbar), 
            TopInsetsListener(0)
        )

        // With no extras at all, the toolbar keeps its layout title and no presets are shown.
        intent?.extras?.let { extras ->
            extras.getParcelableArrayListCompat(
                "video-preset", 
                ContentModel::class.java
            )?.let { presetVideos.addAll(it) }
            
            // The fallback is used only when "page-title" is absent or mapped to null.
            val pageTitle = extras.getString(
                "page-title", 
                "วิดีโอทั้งหมด"
            )
            binding.toolbarBinding.title.text = pageTitle
        }

        // In dark mode a fixed grey is used; otherwise the stored primary color is applied only if
        // non-empty, and Color.parseColor throws IllegalArgumentException on a value it cannot
        // parse.
        if (NetworkUtils.isDarkMode(this)) {
            val darkColor = ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            binding.toolbarBinding.root.setBackgroundColor(darkColor)
        } else {
            val primaryColor = SessionPrefs.getPref("pref_color_primary")
            if (primaryColor.isNotEmpty()) {
                binding.toolbarBinding.root.setBackgroundColor(Color.parseColor(primaryColor))
            }
        }
        
        binding.toolbarBinding.backButton.setOnClickListener(ViewActionClickListener(this, NONE))

        onBackPressedDispatcher.addCallback(this, ExitTransitionCallback(this))

        val factory = VideoListViewModelFactory()
        // The provider is scoped to this activity, so the view model outlives a rotation, but
        // onCreate runs again and repeats listVideos(null).
        videoListVm = ViewModelProvider(this, factory)
            .get(VideoListViewModel::class.java)

        videoListVm.refreshing.observe(this, Observer(ProgressVisibilityObserver(this)))
        videoListVm.results.observe(this, Observer(VideoListObserver(this)))

        // Safe to call before the adapter exists because LiveData delivers to lifecycle-bound
        // observers only once the activity is started, after onCreate has set the adapter.
        videoListVm.listVideos(null)

        videoListAdapter = VideoListAdapter(this)
        
        binding.recyclerView.apply {
            adapter = videoListAdapter
            layoutManager = LinearLayoutManager(this@VideoListActivity)
            addOnScrollListener(VideoScrollListener(this, this@VideoListActivity))
        }

        videoListAdapter.updateItems(presetVideos)
    }

    override fun onVideoClick(
        data: List<ContentModel?>?,
        contentId: String,
        filePath: String,
        thumbnail: String,
        sharedView: ImageView?
    ) {
        // Only the first item whose contentId matches is opened; a null list or no match does
        // nothing, and the shared view's transition name is cleared after the launch.
        data?.find { it?.contentId == contentId }?.let {
            this.openVideoDetails(it, sharedView)
            sharedView?.transitionName = null
        }
    }

    /**
     * This screen ignores subcategory clicks.
     */
    override fun onSubcategoryClick(subcategory: VideoSubcategory?) {
    }

    companion object {
        const val NONE = 0

        internal fun selectVideo(activity: VideoListActivity, selectedVideo: ListVideosResponse.EvaluatedKey?) {
            // A null key serializes to the JSON text "null", which is still processed and passed
            // on.
            val modelJson = Gson().toJson(selectedVideo)
            val context: String = StringUtils.process(modelJson)
            activity.videoListVm.listVideos(context)
        }
    }
}
