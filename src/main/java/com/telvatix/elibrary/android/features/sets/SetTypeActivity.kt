/*
 * Shows the sets of one type as a two-column grid of categories and loads a set's contents when
 * one is picked. onCreate reads the intent extras, colors the toolbar, and attaches
 * SetContentsViewModel with observers for loading, allSets and publicSetContents before building
 * SetCategoryAdapter and the swipe-to-refresh listener. Nothing is requested in onCreate. A
 * request starts only from onCategorySelected, the OnCategoryClickListener callback passed to
 * SetCategoryAdapter.
 */
package com.telvatix.elibrary.android.features.sets

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.listeners.ThemedActivity
import com.telvatix.elibrary.android.R
import databinding.ActivitySetTypeBinding
import app.catalog.TopInsetsListener as ToolbarInsetsListenerDefault
import app.session.SessionPrefs
import refresh.SwipeRefreshListener
import api.response.ListAllSetsResponseModel
import app.files.SessionUtils
import app.setcontents.BackPressCallback
import app.setcontents.ContentResultObserver
import app.setcontents.RefreshingObserver
import app.setcontents.SetContentsViewModel
import app.setcontents.SetContentsViewModelFactory
import app.contents.BottomPaddingInsetsListener as SetTypeInsetsListener
import app.setcontents.SetsListObserver
import app.media.BundleCompat
import app.media.NetworkUtils

class SetTypeActivity : ThemedActivity(), SetCategoryAdapter.OnCategoryClickListener {

    /**
     * Stays null when the extras lack all-set-data; the adapter then gets a new empty list that is
     * not stored back here.
     */
    private var sets: ArrayList<ListAllSetsResponseModel.SetItem?>? = null
    var pageTitle: String? = null
    lateinit var setContentsVm: SetContentsViewModel
    lateinit var setsAdapter: SetCategoryAdapter
    lateinit var binding: ActivitySetTypeBinding
    var setType: String? = null
    var selectedSetId: String? = null
    var clientPrefix: String? = null
    private var preview = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = ActivitySetTypeBinding.inflate(layoutInflater)
        this.binding = inflate
        setContentView(inflate.root)
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.toolbar),
            ToolbarInsetsListenerDefault(1)
        )
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.recyclerLayout),
            SetTypeInsetsListener()
        )
        intent?.extras?.let { bundle ->
            val lS = BundleCompat.getParcelableArrayListCompat<ListAllSetsResponseModel.SetItem>(
                bundle,
                "all-set-data",
                ListAllSetsResponseModel.SetItem::class.java
            )
            if (lS != null) {
                // Copied into a list of nullable SetItem so it fits the adapter's
                // MutableList<SetItem?> parameter.
                this.sets = ArrayList<ListAllSetsResponseModel.SetItem?>(lS)
            }
            this.pageTitle = bundle.getString("set-contents-page-title")
            this.setType = bundle.getString("key-set-type")
            this.clientPrefix = bundle.getString("client-prefix")
            // A missing key-preview reads as false, so the signed-in path is taken by default.
            this.preview = bundle.getBoolean("key-preview")
            pageTitle?.let {
                binding.toolbar.title.text = it
            }
        }
        if (NetworkUtils.isDarkMode(this)) {
            val colorGrey1 = ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            binding.toolbar.layoutToolbar.setBackgroundColor(colorGrey1)
        } else {
            val colorPrimary = SessionPrefs.getPref("pref_color_primary")
            if (colorPrimary.isNotEmpty()) {
                binding.toolbar.layoutToolbar.setBackgroundColor(Color.parseColor(colorPrimary))
            }
        }
        binding.toolbar.backButton.setOnClickListener {
            onBackPressed()
        }
        this.onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        val vm =
            ViewModelProvider(this, SetContentsViewModelFactory()).get(
                SetContentsViewModel::class.java
            )
        // All three observers are tied to this activity's lifecycle, so they stop receiving values
        // once it is destroyed.
        vm.loading.observe(this, Observer(RefreshingObserver(this)))
        vm.allSets.observe(this, Observer(SetsListObserver(this)))
        vm.publicSetContents.observe(this, Observer(ContentResultObserver(this)))
        this.setContentsVm = vm

        this.setsAdapter = SetCategoryAdapter(this.sets ?: ArrayList(), this)

        this.binding.recyclerSet.adapter = this.setsAdapter
        // Fixed at two columns, unlike the resource-based span of the set contents screen.
        this.binding.recyclerSet.layoutManager = GridLayoutManager(this, 2)
        this.binding.swipeRefresh.setOnRefreshListener(SwipeRefreshListener(4, this))
    }

    override fun onCategorySelected(category: String?) {
        // The chosen set id is stored before the request is made.
        selectedSetId = category
        val sessionKey = SessionUtils.getSessionKey()
        // Example: a non-empty session key with preview off calls listSetContents(null, category);
        // a missing session or preview mode uses listPublicSetContents with the client prefix
        // instead.
        if (sessionKey.isNotEmpty() && !preview) {
            this.setContentsVm.listSetContents(null, category)
        } else {
            this.setContentsVm.listPublicSetContents(
                clientPrefix = this.clientPrefix,
                category
            )
        }
    }
}
