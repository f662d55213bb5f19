/*
 * Shows one video category's subcategories, reading the category from the "subcategories" extra
 * and its id from "category-id". From the shape of that data, onCreate either asks the view model
 * for subcategories, asks for one subcategory's videos, or relies only on what was passed. The
 * view model's loading, subcategories and videos LiveData go to observer objects built with this
 * activity. Clicking a subcategory builds a narrowed copy of the category and opens another
 * subcategory screen with it.
 */
package com.telvatix.elibrary.android.features.library.client.video

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.files.SessionUtils.isUserVerified
import app.listeners.ThemedActivity
import com.telvatix.elibrary.android.R
import common.ActionClickListener
import app.catalog.TopInsetsListener
import app.content2.ContentModel
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.ActivitySubcategoryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.belnotra.openVideoDetails
import app.belnotra.openVideoSubcategory
import app.session.SessionPrefs
import api.response.GetVideoSubcategoryResponseModel.VideoCategory
import api.response.GetVideoSubcategoryResponseModel.VideoSubcategory
import app.media.NetworkUtils
import app.media.getParcelableCompat
import app.video.subcategory.BackPressCallback
import app.video.subcategory.LoadingVisibilityObserver
import app.video.subcategory.ResultObserver
import app.video.subcategory.SubcategoryListAdapter
import app.video.subcategory.SubcategoryVideosObserver
import app.video.subcategory.VideoSubcategoryListener
import app.video.subcategory.VideoSubcategoryViewModel
import app.video.subcategory.VideoSubcategoryViewModelFactory

/**
 * Activity for displaying video categories with subcategories.
 */
class VideoSubcategoryActivity : ThemedActivity(), VideoSubcategoryListener {

    lateinit var binding: ActivitySubcategoryBinding
    private lateinit var subcategoryVm: VideoSubcategoryViewModel
    lateinit var subcategoryAdapter: SubcategoryListAdapter
    /**
     * Empty when the extra is missing, and is still sent to the view model in that case.
     */
    private var categoryId: String = ""
    var category: VideoCategory? = null
    /**
     * Public flag set to true only when a subcategory request starts because the passed data had
     * no usable videos; nothing in this class resets it.
     */
    var needsVideoLoad: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivitySubcategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.toolbar),
            TopInsetsListener(0)
        )
        intent?.extras?.let { extras ->
            categoryId = extras.getString("category-id", "")
            extras.getParcelableCompat("subcategories", VideoCategory::class.java)
                ?.also { category = it }
            // Without a category or a name, the toolbar keeps its layout title.
            category?.categoryName?.also { 
                binding.toolbarBinding.title.text = it 
            }
        }

        if (NetworkUtils.isDarkMode(this)) {
            val darkColor = ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            binding.toolbarBinding.root.setBackgroundColor(darkColor)
        } else {
            // Same theming rule as the video list: fixed grey in dark mode, otherwise the stored
            // color only when non-empty.
            val primaryColor = SessionPrefs.getPref("pref_color_primary")
            if (primaryColor.isNotEmpty()) {
                binding.toolbarBinding.root.setBackgroundColor(Color.parseColor(primaryColor))
            }
        }

        binding.toolbarBinding.backButton.setOnClickListener(ActionClickListener(type = 1, activity = this))

        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))

        val factory = VideoSubcategoryViewModelFactory()
        subcategoryVm = ViewModelProvider(this, factory)
            .get(VideoSubcategoryViewModel::class.java)

        subcategoryVm.loading.observe(this, Observer(LoadingVisibilityObserver(this)))
        subcategoryVm.subcategories.observe(this, Observer(ResultObserver(this)))
        subcategoryVm.videos.observe(this, Observer(SubcategoryVideosObserver(this)))

        // Load videos if they are not provided in the initial data
        if (category != null) {
            val subcategories = category?.subcategories
            // Only the first subcategory is inspected: null or [] gives true, a first entry with
            // null or empty videos gives true, and [A(videos=[v]), B(videos=[])] gives false, so
            // B's missing videos trigger no load.
            val needsLoad = subcategories.isNullOrEmpty() || subcategories.getOrNull(0)?.videos.isNullOrEmpty()

            if (needsLoad) {
                needsVideoLoad = true
                subcategoryVm.listVideoSubcategories(categoryId)
            } else if (subcategories?.size == 1) {
                // A single subcategory: fetch the videos of that subcategory
                val firstVideos = subcategories?.getOrNull(0)?.videos
                // Example: a single subcategory with 3 videos leads to a fetch, while one with
                // exactly 1 video keeps the passed list.
                if (firstVideos == null || firstVideos.size >= 2) {
                    val firstSubcategoryId = subcategories?.getOrNull(0)?.subcategoryId
                    // Unverified users see only the passed data, and no request is made.
                    if (firstSubcategoryId != null && isUserVerified()) {
                        subcategoryVm.getVideosBySubcategoryId(categoryId, firstSubcategoryId)
                    }
                }
            }
        } else {
            // No category data provided, load subcategories
            subcategoryVm.listVideoSubcategories(categoryId)
        }

        subcategoryAdapter = SubcategoryListAdapter(this)
        binding.recyclerSubCategory.apply {
            adapter = subcategoryAdapter
            layoutManager = LinearLayoutManager(this@VideoSubcategoryActivity)
        }

        // Show the subcategories passed in the extras
        category?.subcategories?.let {
            // Passed subcategories are shown at once, before any requested results arrive through
            // the observers.
            subcategoryAdapter.submitList(it, false)
        }
    }

    override fun onVideoClick(
        data: List<ContentModel?>?,
        contentId: String,
        filePath: String,
        thumbnail: String,
        sharedView: ImageView?
    ) {
        data?.find { it?.contentId == contentId }?.let {
            this.openVideoDetails(it, sharedView)
            sharedView?.transitionName = null
        }
    }

    override fun onSubcategoryClick(subcategory: VideoSubcategory?) {
        // A null subcategory throws a NullPointerException here, and the filter below throws if
        // the category's list contains a null entry.
        val chosenId = subcategory!!.subcategoryId
        category?.subcategories?.filter {
            it!!.subcategoryId == chosenId
        }?.also {
            // category!! throws if no category was passed; copyWith receives the original
            // category, the clicked subcategory's name and a one-item list, and the result opens
            // under the same categoryId.
            val reconstructed = VideoCategory.copyWith(
                category!!,
                subcategory.subcategoryName,
                listOf(subcategory)
            )
            this.openVideoSubcategory(categoryId, reconstructed)
        }
    }

    companion object {
        const val NONE = 0
    }
}
