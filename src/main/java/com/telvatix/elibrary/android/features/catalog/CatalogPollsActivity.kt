/*
 * Shows the catalog poll list, loads it through CatalogViewModel and reacts to poll taps. onCreate
 * binds the layout, sets inset listeners, attaches CatalogListAdapter to a vertical RecyclerView,
 * gets the view model and registers observers for loading state, polls and poll details. Only then
 * does it call listCatalogPolls, so the first result reaches an observer. Taps return through
 * onPollClick, which requests that poll's contents; the answer arrives via pollDetails and goes to
 * PollOpenHandler. Colours come from session preferences, with dark mode overriding the primary
 * colour.
 */
package com.telvatix.elibrary.android.features.catalog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityItemListBinding
import app.catalog.CatalogViewModel
import app.catalog.CatalogViewModelFactory
import app.catalog.DropdownToggleListener
import app.catalog.InsetsListener
import app.catalog.PollOpenHandler
import app.catalog.PollResultHandler
import app.catalog.PollsRefreshObserver
import app.catalog.TopInsetsListener
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import app.listeners.ThemedActivity
import androidx.core.content.res.ResourcesCompat
import app.media.NetworkUtils
import app.media.StringUtils
import app.model.CatalogPollsModel
import refresh.PollsRefreshListener
import app.session.SessionPrefs

/**
 * Catalog Polls Activity
 * Displays the list of catalog polls and handles poll interaction.
 * Shown in the UI as the "Vote" screen.
 */
class CatalogPollsActivity : ThemedActivity(), CatalogListAdapter.PollClickListener {

    lateinit var binding: ActivityItemListBinding
    lateinit var catalogVm: CatalogViewModel
    /**
     * Created in onCreate with this activity as its click listener, which routes taps to
     * onPollClick.
     */
    var adapter: CatalogListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityItemListBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // ==============================
        // Window Insets Handling
        // ==============================
        val toolbar = findViewById<View>(R.id.toolbar)
        // Both inset listeners are set after setContentView, since findViewById needs the attached
        // hierarchy.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(toolbar, TopInsetsListener(0))

        val swipeRefresh =
            findViewById<View>(R.id.swipeRefresh)
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(swipeRefresh, InsetsListener(0))

        // ==============================
        // RecyclerView setup
        // ==============================
        adapter = CatalogListAdapter(this)
        val layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            // Inside apply, plain adapter is the RecyclerView's property, so the activity's field
            // has to be qualified with this@CatalogPollsActivity.
            adapter = this@CatalogPollsActivity.adapter
            val padding =
                j6_2.b(8)
            setPadding(
                paddingLeft,
                padding,
                paddingRight,
                j6_2.b(8)
            )
        }

        // ==============================
        // ViewModel Setup
        // ==============================
        val catalogViewModelFactory =
            CatalogViewModelFactory()

        // Scoped to the activity, so the same instance survives configuration changes and the new
        // activity re-observes it.
        catalogVm =
            ViewModelProvider(
                this,
                catalogViewModelFactory
            ).get(CatalogViewModel::class.java)

        // Observers are tied to this activity's lifecycle: updates arrive only while it is
        // started, and the observers are removed on destroy.
        catalogVm.isLoading.observe(this,
            Observer(PollsRefreshObserver(this))
        )

        catalogVm.polls.observe(this,
            Observer(PollResultHandler(this))
        )

        // Poll Details Observe
        catalogVm.pollDetails.observe(this,
            Observer(
                PollOpenHandler(
                    catalogVm,
                    this
                )
            )
        )

        // ==============================
        // Theming / Colors
        // ==============================
        val bgColor =
            SessionPrefs.getPref("pref_color_background")

        // The background changes only when the stored value converts to a colour.
        StringUtils.toColorOrNull(bgColor)?.toInt()?.let {
            binding.recyclerViewContainer.setBackgroundColor(it)
        }

        val primaryColor =
            SessionPrefs.getPref("pref_color_primary")

        // Dark mode takes precedence over the stored primary colour. An empty or invalid value
        // falls back to the default grey.
        val toolbarColor =
            if (NetworkUtils.isDarkMode(this)) {
                ResourcesCompat.getColor(
                    resources,
                    com.telvatix.elibrary.android.R.color.colorGrey1
                , null)
            } else {
                StringUtils.toColorOrNull(primaryColor) ?: ResourcesCompat.getColor(
                    resources,
                    com.telvatix.elibrary.android.R.color.colorGrey1
                , null)
            }

        // The resolved toolbar colour is applied as the back button's background.
        binding.toolbarBinding.backButton.setBackgroundColor(
            toolbarColor
        )

        // ==============================
        // Toolbar Title
        // ==============================
        binding.toolbarBinding
            .title.text =
            resources.getString(
                R.string.VoteActivity_Title
            )

        // ==============================
        // Swipe Refresh
        // ==============================
        binding.swipeRefresh
            .setOnRefreshListener(
                PollsRefreshListener(this))

        // ==============================
        // Toolbar Click
        // ==============================
        binding.toolbarBinding.root
            .setOnClickListener(
                DropdownToggleListener(
                    this,
                    DEFAULT_INDEX
                )
            )

        // ==============================
        // Load Polls
        // ==============================
        catalogVm
            .listCatalogPolls()
    }

    /**
     * Polls without a catalogId are ignored; a null isVoted counts as false, so a poll not yet
     * marked voted requests contents with false.
     */
    override fun onPollClick(poll: CatalogPollsModel.CatalogPoll) {
        poll.catalogId?.let { id ->
            catalogVm.getCatalogPollContents(id, poll.isVoted ?: false)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
