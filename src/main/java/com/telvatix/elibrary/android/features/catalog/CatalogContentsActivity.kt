/*
 * Shows the items of a catalog poll in a grid and lets the user pick items to vote for, up to the
 * poll's concurrent limit. The poll arrives in the intent extra "voting-catalog". onCreate binds
 * the views and reads the poll. It then connects CatalogViewModel LiveData to observer objects
 * built around this activity, tints the views from SessionPrefs colors, seeds selectedVotes from
 * items already voted, and shows a details dialog once. Adapter callbacks lead into applyVote,
 * which rewrites selectedVotes, refreshes the counters and flips the view model's isInitial flag.
 * The dialog flag and the vote count go into the saved instance state, so a recreated activity
 * keeps them.
 */
package com.telvatix.elibrary.android.features.catalog

import app.catalog.CatalogViewModel
import app.catalog.CatalogBackCallback
import app.catalog.AppendItemsHandler
import app.catalog.VoteResultHandler
import app.catalog.CatalogResultHandler
import app.catalog.RefreshStateObserver
import app.catalog.RefreshStateObserverAlt
import app.catalog.BannerPaddingObserver
import app.catalog.CatalogScrollListener
import app.catalog.CatalogViewModelFactory
import app.catalog.RefreshListener
import app.catalog.LoginClickListener
import app.catalog.ActionClickListener
import app.catalog.InsetsModeListener
import app.catalog.InsetsListener
import app.catalog.EbookDetailsCoroutine
import app.catalog.LoadMoreCatalogCoroutine
import app.catalog.SetLastEvaluatedKeyAction
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.core.app.ActivityOptionsCompat
import com.google.android.gms.internal.measurement.j6_2 as DpConverter
import com.telvatix.elibrary.android.R
import app.media.StringUtils
import app.media.BundleCompat
import app.media.NetworkUtils
import app.media.showToast
import androidx.core.content.res.ResourcesCompat
import app.session.SessionPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.VotingStatusModel
import app.model.CatalogPollsModel.CatalogPoll
import androidx.core.view.ViewCompat
import v5.CatalogContentsBinding
import app.listeners.ThemedActivity
import app.listeners.MessageDialogFragment
import app.ui.binding.ToolbarBinding
import app.ui.binding.ButtonTextBinding
import app.content2.ContentModel

@Suppress("MemberVisibilityCanBePrivate")
class CatalogContentsActivity : ThemedActivity(), MessageDialogFragment.ConfirmListener, CatalogContentsAdapter.Listener {
    /**
     * Assigned in onCreate before any other member reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CatalogContentsBinding

    /**
     * Set in onCreate after the observers are registered; click handlers and submitVotes read it,
     * so they must not run before onCreate.
     */
    lateinit var catalogVm: CatalogViewModel
    var adapter: CatalogContentsAdapter? = null

    /**
     * Null when the intent has no extras or no parcelable under "voting-catalog". In that case the
     * title is empty, the list is not filled and the vote limit falls back to DEFAULT_VALUE.
     */
    var votingCatalog: CatalogPoll? = null
    /**
     * Read by onConfirm, which resets it so one confirmation leads to at most one back navigation.
     */
    var finishPending: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // inflate and bind the layout
        val rootView = layoutInflater.inflate(R.layout.activity_catalog_contents, null, false)
        // Each lookup throws NullPointerException naming the missing resource, so a layout that
        // lacks a view fails at launch.
        val bottomSheetView = ViewBindings.findChildViewById<View>(rootView, R.id.bottomSheet)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.bottomSheet))
        // The vote button and summary text are looked up inside the bottom sheet, not the root,
        // because they are nested in it.
        val btnVote = ViewBindings.findChildViewById<Button>(bottomSheetView, R.id.btnVote)
            ?: throw NullPointerException("Missing required view with ID: " + bottomSheetView.resources.getResourceName(R.id.btnVote))
        val txtVoteSummary = ViewBindings.findChildViewById<TextView>(bottomSheetView, R.id.txtVoteSummary)
            ?: throw NullPointerException("Missing required view with ID: " + bottomSheetView.resources.getResourceName(R.id.txtVoteSummary))
        val bottomSheet = ButtonTextBinding(bottomSheetView as LinearLayout, btnVote, txtVoteSummary)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.recyclerView))
        val recyclerViewContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.recyclerViewContainer)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.recyclerViewContainer))
        val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefresh)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.swipeRefresh))
        val toolbarView = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.toolbar))
        val toolbar = ToolbarBinding.bind(toolbarView)
        val txtResidualVote = ViewBindings.findChildViewById<TextView>(rootView, R.id.txtResidualVote)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.txtResidualVote))
        val txtValidityPeriod = ViewBindings.findChildViewById<TextView>(rootView, R.id.txtValidityPeriod)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.txtValidityPeriod))
        val txtVotedLabel = ViewBindings.findChildViewById<TextView>(rootView, R.id.txtVotedLabel)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.txtVotedLabel))
        // The binding is assembled by hand from the views found above, in the order the
        // CatalogContentsBinding constructor takes them.
        binding = CatalogContentsBinding(
            rootView as ConstraintLayout, bottomSheet, recyclerView, recyclerViewContainer, swipeRefresh,
            toolbar, txtResidualVote, txtValidityPeriod, txtVotedLabel
        )
        // Must come before the findViewById calls below, which can only resolve views once the
        // content view is set.
        setContentView(rootView)

        // window insets listeners
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar), InsetsModeListener(0))
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.bottomSheet), InsetsListener(0))
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.recyclerViewContainer), InsetsListener(0))

        val intent = this.intent
        val extras = intent?.extras
        // Both the intent and its extras must be non-null; otherwise no poll is read.
        this.votingCatalog = if ((intent != null) && extras != null)
            BundleCompat.getParcelableCompat(extras, "voting-catalog", CatalogPoll::class.java)
        else null

        // setup view models
        val vm = ViewModelProvider(this, CatalogViewModelFactory()).get(CatalogViewModel::class.java)
        // setup all view models
        vm.isLoading.observe(this, Observer(RefreshStateObserver(this)))
        vm.isSubmitting.observe(this, Observer(RefreshStateObserverAlt(this)))
        vm.isDownloading.observe(this, Observer(BannerPaddingObserver(this)))

        // The adapter is created only after these observers, but LiveData delivers values only
        // once the lifecycle is started, after onCreate returns, so the adapter exists by then.
        vm.pollDetails.observe(this, Observer(CatalogResultHandler(this)))
        vm.pollContents.observe(this, Observer(AppendItemsHandler(this)))
        vm.messages.observe(this, Observer(VoteResultHandler(this)))

        this.catalogVm = vm

        // initialize the adapter
        this.adapter = CatalogContentsAdapter(vm.isInitial, this, this)
        binding.recyclerView.apply {
            // The span comes from an integer resource, so the column count can differ per
            // configuration.
            val span = this.resources.getInteger(R.integer.grid_layout_span)
            layoutManager = GridLayoutManager(context, span)
            adapter = this@CatalogContentsActivity.adapter
            addOnScrollListener(CatalogScrollListener(this@CatalogContentsActivity, this))
        }

        // Color.parseColor throws IllegalArgumentException on a malformed string; the catch prints
        // it and onCreate goes on with the layout's colors.
        try {
            val colorCode = SessionPrefs["pref_color_primary"]
            // Dark mode always gives colorGrey1. Otherwise a non-empty primary pref is parsed, for
            // example "#FF0000" gives red, and an empty one falls back to colorGrey1.
            val bgColor = if (NetworkUtils.isDarkMode(this)) {
                ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            } else if (colorCode.isNotEmpty()) {
                Color.parseColor(colorCode)
            } else ResourcesCompat.getColor(resources, R.color.colorGrey1, null)

            binding.toolbar.root.setBackgroundColor(bgColor)

            // A preference that parseColorOrNull cannot read yields null, and the view keeps its layout
            // color.
            StringUtils.parseColorOrNull(SessionPrefs["pref_color_background"])?.let {
                binding.recyclerViewContainer.setBackgroundColor(it.toInt())
            }

            StringUtils.parseColorOrNull(SessionPrefs["pref_color_section_subtitle"])?.let {
                binding.txtVotedLabel.setTextColor(it.toInt())
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

        // bottom sheet
        StringUtils.parseColorOrNull(if (NetworkUtils.isDarkMode(this))
            SessionPrefs["pref_color_grey_7"] else SessionPrefs["pref_color_primary"]
        )?.let {
            // tint the background drawable of the bottom sheet
            binding.bottomSheet.root.background.colorFilter = PorterDuffColorFilter(it.toInt(), PorterDuff.Mode.SRC_ATOP)
        }

        // Each bottom-sheet color picks one of two prefs depending on dark mode. An unreadable
        // pref yields null and leaves that view untouched.
        StringUtils.parseColorOrNull(if (NetworkUtils.isDarkMode(this))
            SessionPrefs["pref_color_section_title"] else SessionPrefs["pref_color_on_primary"]
        )?.let {
            // One filter serves both the label text color and the vote icon.
            val filter = PorterDuffColorFilter(it.toInt(), PorterDuff.Mode.SRC_ATOP)
            // getDrawable may return null, in which case only the text color is applied.
            val colorDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_menu_vote_contents, null)
            binding.bottomSheet.txtLabel.apply {
                setTextColor(it.toInt())
                colorDrawable?.let { drawable ->
                    drawable.colorFilter = filter
                    // Puts the tinted icon at the start of the label at its intrinsic size.
                    setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
            }
        }

        StringUtils.parseColorOrNull(if (NetworkUtils.isDarkMode(this))
            SessionPrefs["pref_color_grey_8"] else SessionPrefs["pref_color_on_primary"]
        )?.let {
            val filter = PorterDuffColorFilter(it.toInt(), PorterDuff.Mode.SRC_ATOP)
            binding.bottomSheet.button.background.colorFilter = filter
        }

        StringUtils.parseColorOrNull(if (NetworkUtils.isDarkMode(this))
            SessionPrefs["pref_color_section_title"] else SessionPrefs["pref_color_primary"]
        )?.let {
            binding.bottomSheet.button.setTextColor(it.toInt())
        }

        // update header
        val title = votingCatalog?.title.orEmpty()
        // With no poll the title is formatted with an empty string.
        binding.toolbar.title.text = resources.getString(R.string.catalog_contents_page_title, title)

        // setup event handlers
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(0, this))
        binding.toolbar.backButton.setOnClickListener(LoginClickListener(0, this))
        binding.bottomSheet.button.setOnClickListener(ActionClickListener(0, this))

        // handle device back button
        onBackPressedDispatcher.addCallback(this, CatalogBackCallback(this))

        // display data
        this.votingCatalog?.let {
            // Cleared first so the selection is rebuilt only from the poll's own isVoted flags.
            this@CatalogContentsActivity.selectedVotes.clear()
            // set last evaluated key
            val lastKey = it.lastEvaluatedKey
            // Only a non-empty key is pushed. The launch runs in viewModelScope, so it is
            // cancelled when the view model is cleared.
            if (!lastKey.isNullOrEmpty()) {
                catalogVm.viewModelScope.launch(Dispatchers.Main) {
                    SetLastEvaluatedKeyAction(catalogVm, lastKey)()
                }
            }
            // determine previously selected contents
            it.contents?.filter { item -> item.isVoted == true }?.forEach { item ->
                val r = VotingStatusModel(item.contentId, "Vote")
                // Only items whose isVoted is true, not null or false, become "Vote" entries. For
                // example, two flagged items out of five make countVotes() return 2 from the
                // start.
                this@CatalogContentsActivity.selectedVotes.add(r)
            }
            binding.txtResidualVote.text = it.getConcurrentGapText()
            // format the start and end of the voting period
            val sb = StringBuilder()
            // With both dates the text is "start\n- end". With only the end date it is "- end",
            // and it stays empty when neither date formats.
            it.voteStartDate?.let { st ->
                DpConverter.formatDate(st, "d MMMM HH:mm น.")?.let { p -> sb.append(p).append("\n") }
            }
            it.voteEndDate?.let { en ->
                DpConverter.formatDate(en, "d MMMM HH:mm น.")?.let { p -> sb.append("- ").append(p) }
            }
            binding.txtValidityPeriod.text = sb.toString()
            // update list
            adapter?.setItems(it.contents)
        }

        // show the details dialog
        if (savedInstanceState != null) {
            // Read here because the dialog decision below is made in onCreate, before
            // onRestoreInstanceState runs, so a rotation does not show the dialog again.
            savedInstanceState.let {
                this@CatalogContentsActivity.ignoreDetailsDialog = it.getBoolean("ignore-details-dialog", false)
            }
        }

        val noticeVote = this@CatalogContentsActivity.votingCatalog
        val ignoreDetails = this@CatalogContentsActivity.ignoreDetailsDialog
        // The dialog appears only while the flag is false. The flag is set right after showing, so
        // onSaveInstanceState carries it forward.
        if (!ignoreDetails) {
            val dateTime = noticeVote?.formatVotePeriod("d MMMM HH:mm น.", "d MMMM HH:mm น.") ?: ""
            // 0 when there is no poll or its concurrent value is null.
            val seatCountries = this@CatalogContentsActivity.votingCatalog?.concurrent ?: DEFAULT_VALUE
            // display message
            val msgDate = this@CatalogContentsActivity.resources.getString(R.string.VoteActivity_Date, dateTime)
            val msgText = this@CatalogContentsActivity.resources
                .getString(R.string.VoteActivity_Description, seatCountries)
            val dialogFragment = MessageDialogFragment.Factory
                .newInstance(binding.toolbar.title.text.toString(), "$msgDate\n$msgText", dateTime)
            // Not cancelable, so it is dismissed only through its own buttons.
            dialogFragment.isCancelable = false
            dialogFragment.show(supportFragmentManager, MessageDialogFragment::class.java.simpleName)
            this@CatalogContentsActivity.ignoreDetailsDialog = true
        }
    }

    /**
     * Restores the total-votes label. A missing key gives -1, which maxOf clamps to 0.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        ignoreDetailsDialog = savedInstanceState.getBoolean("ignore-details-dialog", false)
        val backupSummaryVote = savedInstanceState.getInt("backup-summary-vote", -1)
        binding.bottomSheet.txtLabel.text = getString(R.string.VoteActivity_TotalVote, maxOf(0, backupSummaryVote))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only the count of "Vote" entries, not the entries themselves.
        outState.putInt("backup-summary-vote", countVotes())
        outState.putBoolean("ignore-details-dialog", ignoreDetailsDialog)
    }

    /**
     * Property initializers run at construction, before onCreate, so declaring these after their
     * first use is harmless.
     */
    var ignoreDetailsDialog: Boolean = false
    var selectedVotes = ArrayList<VotingStatusModel>()

    /**
     * Counts only entries whose voteAction is "Vote"; "UnVote" entries stay in the list but add
     * nothing. On any exception it returns 0.
     */
    fun countVotes(): Int {
        return try {
            this@CatalogContentsActivity.selectedVotes.count { it.voteAction == "Vote" }
        } catch (ex: Throwable) {
            ex.printStackTrace()
            0
        }
    }

    /**
     * Ignores items without a catalog or content id and items from another catalog; otherwise it
     * records "UnVote" for the content.
     */
    override fun onVoteRequested(contents: ContentModel, setIsVoted: () -> Unit) {
        val catalogId = contents.catalogId ?: return
        val contentId = contents.contentId ?: return
        if (catalogId == votingCatalog?.catalogId) {
            applyVote(contentId, "UnVote", setIsVoted)
        }
    }

    /**
     * Returns early while isLoading is true, so no details request starts during a load.
     */
    override fun onItemClicked(contents: ContentModel, image: View) {
        val id = contents.contentId ?: return
        this.catalogVm.run {

            if (this.isLoading.value == true) return

            this.viewModelScope.launch(Dispatchers.IO) {

                // Builds the details request with the content id, the view model and a result
                // callback, then runs it through the trailing ().
                EbookDetailsCoroutine(id, this@run) { result ->
                    if (result.status == true) {
                        // A successful status with null data does nothing.
                        val data = result.data ?: return@EbookDetailsCoroutine
                        val intent = Intent(this@CatalogContentsActivity, CatalogContentDetailsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("initial-content", data)

                        var imageTransition: String? = null
                        // When the cover view has a transition name, the details screen opens with
                        // a shared-element animation. Otherwise the plain start at the null check
                        // below runs.
                        if (image != null) {
                            imageTransition = ViewCompat.getTransitionName(image)
                            if (imageTransition != null) {
                                bundle.putString("content-cover-image-transition-name", imageTransition)
                                intent.putExtras(bundle)
                                startActivity(
                                    intent,
                                    ActivityOptionsCompat.makeSceneTransitionAnimation(this@CatalogContentsActivity, image, imageTransition).toBundle()
                                )
                            }
                        }

                        if (imageTransition == null) {
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    } else {
                        // A failed result with no message fails silently.
                        var errorMessage = result.message
                        if (errorMessage != null) {
                            this@CatalogContentsActivity.showToast(errorMessage)
                        }
                    }
                }()
            }
        }
    }

    /**
     * Records "Vote" for the content, under the same id and catalog checks as onVoteRequested.
     */
    override fun onVoteConfirmRequested(contents: ContentModel, setIsVoted: () -> Unit) {
        val catalogId = contents.catalogId ?: return
        val contentId = contents.contentId ?: return
        if (catalogId == votingCatalog?.catalogId) {
            applyVote(contentId, "Vote", setIsVoted)
        }
    }

    /**
     * Example with concurrent 3 and selectedVotes [A Vote, B Vote, C UnVote]: applyVote(D, "Vote")
     * gives count 3, which is not above 3. It is accepted, the label shows 3, residual shows " 0"
     * and isInitial becomes false. A further applyVote(E, "Vote") gives 4 > 3, so E is removed and
     * the excess dialog shows.
     */
    fun applyVote(contentId: String, voteAction: String, setIsVoted: () -> Unit) {
        // remove existing selection
        val existingItems = this.selectedVotes.mapNotNull { v ->
            if (v.contentId == contentId) {
                v
            } else null
        }
        // Drops every prior entry for this content so a toggle replaces the old choice instead of
        // stacking.
        this@CatalogContentsActivity.selectedVotes.removeAll(existingItems)
        // create a new selection
        val voteRequest = VotingStatusModel(contentId, voteAction)

        this.selectedVotes.add(voteRequest)
        // keep one selection per content
        this.selectedVotes.distinctBy { it.contentId }.let {
            // distinctBy keeps the first entry per contentId. Reassigning replaces the list
            // object, so any holder of the old list reference does not see later changes.
            this.selectedVotes = ArrayList(it)
        }

        // Counting happens after the add, so the new request is included in the check against the
        // limit.
        val countVote = countVotes()
        // With no poll or no concurrent value the limit is DEFAULT_VALUE, so the first "Vote"
        // gives count 1 > 0 and is rejected.
        val seatCountries = votingCatalog?.concurrent ?: DEFAULT_VALUE

        // more votes than allowed
        if (countVote > seatCountries) {
            this@CatalogContentsActivity.selectedVotes.remove(voteRequest)
            val voteSeat = votingCatalog?.concurrent ?: DEFAULT_VALUE
            // display message
            val message = this@CatalogContentsActivity.resources.getString(R.string.txt_catalog_poll_excess_vote, voteSeat)
            val title = this@CatalogContentsActivity.resources.getString(R.string.txt_catalog_poll_excess_vote_title)
            val dialogFragment = MessageDialogFragment.Factory.newInstance(title, message)
            // Not cancelable, so it is dismissed only through its own buttons.
            dialogFragment.isCancelable = false
            dialogFragment.show(supportFragmentManager, MessageDialogFragment::class.java.simpleName)
        } else if (this.selectedVotes.isNotEmpty()) {
            catalogVm.isDownloading.value = true
            // setIsVoted is called only for an accepted change, so the item's displayed state
            // moves only within the limit.
            setIsVoted()

            val displayVotes = countVotes()
            binding.bottomSheet.txtLabel.text =
                getString(R.string.VoteActivity_TotalVote, maxOf(0, displayVotes))

            // Residual is the limit minus the count, floored at 0 and prefixed with a space; for
            // example, concurrent 5 with 2 votes gives " 3". It is null when there is no poll.
            binding.txtResidualVote.text = votingCatalog?.let { " " + maxOf(0, (it.concurrent ?: DEFAULT_VALUE) - countVotes()) }
            // isInitial is false once the limit is reached and true below it; the adapter holds
            // this same LiveData.
            if (countVotes() >= (votingCatalog?.concurrent ?: DEFAULT_VALUE)) {
                catalogVm.isInitial.value = false
            } else {
                catalogVm.isInitial.value = true
            }
        }
    }

    /**
     * Acts only when finishPending is true and resets it first, so a second confirmation does
     * nothing.
     */
    override fun onConfirm() {

        if (finishPending) {
            this@CatalogContentsActivity.finishPending = false
            // Dispatches to the registered back callbacks, which include the CatalogBackCallback
            // added in onCreate.
            onBackPressedDispatcher.onBackPressed()
            finishActivity(Activity.RESULT_OK)
        }
    }

    companion object {
        /**
         * Used as the vote limit whenever the poll or its concurrent value is missing.
         */
        const val DEFAULT_VALUE: Int = 0

        // loads the next page of the catalog contents
        @JvmStatic
        fun submitVotes(activity: CatalogContentsActivity) {
            // Does nothing when the current pollContents has no last evaluated key, when the poll
            // has no catalog id, or while isSubmitting is true.
            val vm = activity.catalogVm
            val key = vm.pollContents.value?.data?.lastEvaluatedKey ?: return
            val id = activity.votingCatalog?.catalogId ?: return
            if (activity.catalogVm.isSubmitting.value == true) return
            // Runs on the IO dispatcher in viewModelScope, so the load continues past this
            // activity until the view model is cleared.
            vm.viewModelScope.launch(Dispatchers.IO) {
                LoadMoreCatalogCoroutine(id, key, vm)()
            }
        }
    }
}
