/*
 * Hosts an overview fragment for one home section and acts on the banners it reports: it returns a
 * search keyword to the calling screen, opens a link, fetches book details or loads a subcategory
 * through BannerViewModel. onCreate must run first, because it builds the binding, reads the
 * section data and page title from the intent, creates both view models, tints the header and adds
 * the fragment with the section data as its argument. Banner loads are launched in the view
 * model's scope on the IO dispatcher, each with a handler object that is given this activity and
 * the keys.
 */
package com.telvatix.elibrary.android.features.library.overview

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.response.ListClientOverviewsResponse
import app.banner2.BannerViewModel
import app.banner2.BannerViewModelFactory
import app.banner2.ClientSubCategoriesLoader
import app.banner2.FreeSubcategoriesLoader
import app.banner2.GetBookDetailsCoroutine
import app.banner2.listSubCategories
import app.content2.ContentModel
import app.files.SessionUtils
import app.library.details.ContentDetailsViewModel
import app.library.details.ContentDetailsViewModelFactory
import app.listeners.ThemedActivity
import app.media.BundleCompat
import app.media.NetworkUtils
import app.media.StringUtils
import app.overview.ActionClickListener
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import home.ui.BackPressCallback
import home.ui.CollectionFilterHandler
import home.ui.FreeContentLoadHandler
import app.overview.OverviewFragment
import app.catalog.TopInsetsListener as InsetsListener
import home.ui.LoadingVisibilityHandler
import home.ui.RentContentLoadHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewbinding.ActivityHomeContentsBinding

/**
 * Shows the contents of a home section and handles the actions of its banners.
 */
class HomeContentsActivity: ThemedActivity(), OverviewFragment.BannerClickHandler {
    lateinit var binding: ActivityHomeContentsBinding
    /**
     * Assigned in onCreate and used by every banner action, so it must be set before any banner
     * click arrives.
     */
    private lateinit var bannerViewModel: BannerViewModel
    /**
     * Stays null when the intent carries no section data, and is then passed to the fragment as
     * null.
     */
    private var homeSections: ListClientOverviewsResponse.OverviewData? = null

    override fun selectBook(book: ContentModel) {
        try {
            // Dispatches on the normalized banner type; a null type or one not listed here is only
            // logged. An exception in any branch is printed, and the screen stays open.
            when (book.bannerType?.let { StringUtils.normalize(it) }) {

                "Search" -> {
                    book.bannerValue?.let {
                        Intent().also { intent ->
                            intent.putExtra("return_search_keyword", it)
                            // A Search banner ends this screen and hands its value to the caller
                            // as return_search_keyword; with no value, nothing happens.
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
                "Subcategory" -> {
                    // The banner value becomes the subcategory key and the sub value the main key.
                    // For example, value fiction, sub value books and licence Rent reach the Rent
                    // branch with subKey fiction and mainKey books.
                    openContentByAccess(book.bannerValue, book.bannerSubValue, book.licenseType)
                }
                "Link" -> {
                    book.bannerValue?.let {
                        // Starting the view intent throws when no installed app can handle the
                        // URI, so that failure is caught and printed here.
                        try {
                            Intent(Intent.ACTION_VIEW, Uri.parse(it)).also { intent ->
                                startActivity(intent)
                            }
                        } catch (failure: Throwable) {
                            failure.printStackTrace()
                        }
                    }
                }
                "Ebook" -> {
                    // Private books go through getClientBookDetails; every other licence type,
                    // including null, goes through GetBookDetailsCoroutine on the IO dispatcher.
                    book.bannerValue?.let { bookCode ->
                        if (book.licenseType == "Private") {
                            bannerViewModel.getClientBookDetails(bookCode)
                        } else {
                            bannerViewModel.viewModelScope.launch(Dispatchers.IO) { GetBookDetailsCoroutine(bookCode, bannerViewModel) }
                        }
                    }
                }
                else -> Log.i(ContentModel::class.java.simpleName, "no implementation for type: ${book.bannerType}")
            }
        } catch (failure: Throwable) {
            failure.printStackTrace()
        }
    }

    /** A search keyword that a screen opened from here returns goes on to this screen's caller, as its own Search banner does. */
    override fun handleBannerIntent(intent: Intent) {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Does nothing unless all three keys are present and the access is Private, Rent or Free. Each
     * branch first requires a non-empty bearer token, and Private also requires a verified user; a
     * failed check skips the load silently.
     */
    private fun openContentByAccess(subKey: String?, mainKey: String?, access: String?) {
        if (mainKey == null || access == null) return
        if (subKey == null) return

        when (access) {
            "Private" -> {
                val callback = CollectionFilterHandler(this@HomeContentsActivity, subKey, mainKey)
                val token = SessionPrefs.getBearerToken()
                if (token.isNotEmpty() && SessionUtils.isUserVerified()) {
                    // Loads run in the view model's scope, so they survive activity recreation and
                    // are cancelled only when the view model is cleared.
                    bannerViewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = ClientSubCategoriesLoader(subKey, "ebook", bannerViewModel, callback)
                    )
                }
            }
            "Rent" -> {
                val callback = RentContentLoadHandler(this@HomeContentsActivity, subKey, mainKey)
                val token = SessionPrefs.getBearerToken()
                if (token.isNotEmpty()) {
                    bannerViewModel.viewModelScope.launch(Dispatchers.IO) { bannerViewModel.listSubCategories(subKey, callback) }
                }
            }
            "Free" -> {
                val callback = FreeContentLoadHandler(this@HomeContentsActivity, subKey, mainKey)
                val token = SessionPrefs.getBearerToken()
                if (token.isNotEmpty()) {
                    bannerViewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = FreeSubcategoriesLoader(subKey, bannerViewModel, callback)
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeContentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<View>(R.id.toolbar).also { toolbar ->
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, InsetsListener(0))
        }
        intent?.extras?.also { extras ->
            BundleCompat.getParcelableCompat(extras, "home-sections", ListClientOverviewsResponse.OverviewData::class.java)?.also {
                homeSections = it
            }
            // getString with a default does not return null for a missing key, so the title is
            // always set, to an empty string when no page title was passed.
            extras.getString("page-title", "")?.also {
                binding.contentView.title.text = it
            }
        }
        // This view model serves only the loading indicator here; its isLoading changes reach
        // LoadingVisibilityHandler while this activity is at least started.
        val viewModel = ViewModelProvider(this, ContentDetailsViewModelFactory()).get(ContentDetailsViewModel::class.java)
        viewModel.isLoading.observe(this, Observer(LoadingVisibilityHandler(this@HomeContentsActivity)))

        bannerViewModel = ViewModelProvider(this, BannerViewModelFactory()).get(BannerViewModel::class.java)
        val isDarkMode = NetworkUtils.isDarkMode(this)
        // Dark mode always uses colorGrey1. Otherwise, a stored pref_color_primary must be a
        // string Color.parseColor accepts, such as #1A2B3C, and an empty one falls back to
        // colorPrimary.
        val primaryColor = if (isDarkMode) {
            ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        } else {
            SessionPrefs.getPref("pref_color_primary").let {
                if (it.isNotEmpty()) Color.parseColor(it)
                else ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
            }
        }
        binding.contentView.root.setBackgroundColor(primaryColor)
        binding.contentView.backButton.setOnClickListener(ActionClickListener(this, 1))

        val handler = BackPressCallback(this)
        // Registered with this activity as lifecycle owner, so the dispatcher calls it only while
        // the activity is at least started and removes it on destroy.
        onBackPressedDispatcher.addCallback(this, handler)
        supportFragmentManager.apply {
            // Runs on every onCreate, including after recreation, because savedInstanceState is
            // not checked; replace swaps any fragment restored into the container for a fresh one.
            val transaction = beginTransaction()
            transaction.replace(R.id.container,
                OverviewFragment().also { fragment ->
                    fragment.arguments = Bundle().apply {
                        putParcelable("home-content-data", homeSections)
                    }
                })
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
