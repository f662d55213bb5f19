/*
 * Shows the user's waiting list of books, seeded from a parcelable list in the launching intent,
 * and lets them cancel a waiting entry or rent a book that has become available. onCreate binds
 * the views by hand, creates two view models whose LiveData outputs are forwarded to handler
 * objects through CallbackObserver, colours the toolbar and attaches the adapter to the shared
 * waitingList. Item taps reach onWaitingItemClick, which opens a dialog and passes it an action
 * object holding this activity and the content id. updateEmptyState switches between the
 * placeholder and the list, and stops the swipe spinner.
 */
package com.telvatix.elibrary.android.features.waiting

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.actions.CancelWaitingBookAction
import app.actions.CancelWaitingResultHandler
import app.actions.LoadWaitingListResultHandler
import app.actions.RentRefreshSpinner
import app.actions.RentWaitingBookAction
import app.actions.RentWaitingResultHandler
import app.actions.WaitingItemListener
import app.actions.WaitingListAdapter
import app.actions.WaitingListBackCallback
import app.actions.WaitingRefreshSpinner
import app.belnotra.DialogUtils
import app.bridge.RefreshListener
import app.content.MediaType
import androidx.core.content.res.ResourcesCompat
import app.catalog.InsetsListener
import app.library.details.BookDetailsViewModel
import app.library.details.BookDetailsViewModelFactory
import app.library.model.LibrarySection
import app.media.NetworkUtils as ThemeUtils
import app.rental.ui.MultiActionClickListener
import app.session.SessionPrefs
import app.settings.SettingsViewModel
import app.settings.SettingsViewModelFactory
import app.ui.binding.SwipeRecyclerToolbarBinding
import app.ui.binding.ToolbarBinding
import app.listeners.ThemedActivity
import com.telvatix.elibrary.android.R
import app.media.BundleCompat
import kotlin.jvm.internal.FunctionAdapter

class WaitingListActivity : ThemedActivity(), WaitingItemListener {

    /**
     * Despite its name, this stores the content id of the book last offered for rent, set just
     * before the rent dialog opens.
     */
    var pendingTitle: String? = null
    /**
     * Created in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var waitingListAdapter: WaitingListAdapter

    /**
     * Its loading, cancelBookingResult and license streams drive the cancel and rent flows.
     */
    lateinit var bookingViewModel: BookDetailsViewModel

    /**
     * Supplies the loading state and the waitingResult stream used to reload the list.
     */
    lateinit var waitingViewModel: SettingsViewModel

    lateinit var binding: SwipeRecyclerToolbarBinding

    /**
     * The same list instance is handed to the adapter, so in-place changes followed by a notify
     * call reach the RecyclerView; entries may be null, which is why the click lookup uses safe
     * calls.
     */
    val waitingList = ArrayList<LibrarySection.BookModel?>()

    /**
     * The refresh flag is cleared on both branches, so a pull-to-refresh spinner stops whether or
     * not anything was loaded.
     */
    fun updateEmptyState() {
        if (waitingList.isEmpty()) {
            binding.txtStatus.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.txtStatus.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onWaitingItemClick(
        contentId: String?,
        id: String?,
        title: String?,
        isbn: Long?,
        action: String?
    ) {
        // Both isbn and title must be non-null or the click is dropped silently, even for the
        // cancel action, which uses neither.
        val longValue = isbn ?: return
        val safeTitle = title ?: return
        // Any other action value, including null, is only logged.
        when (action) {
            "WaitingListed" -> contentId?.let { cid ->
                val book = waitingList.firstOrNull { it?.contentId == cid }
                // If no entry matches the content id, queue position and count both fall back to 0
                // and the dialog still opens.
                val waitingQueue = book?.waitingQueue ?: 0
                val waitingCount = book?.waitingAmount ?: 0
                DialogUtils.showCancelBookingDialog(
                    this,
                    waitingQueue,
                    waitingCount,
                    CancelWaitingBookAction(this, cid),
                )
            }
            "Rent" -> contentId?.let { cid ->
                pendingTitle = cid
                // A null id is passed on as an empty string.
                DialogUtils.showAddContentDialog(
                    this,
                    safeTitle,
                    longValue,
                    MediaType.EBOOK,
                    RentWaitingBookAction(id ?: "", this, cid),
                )
            }
            else -> Log.e("WaitingListActivity", "-> No implement for: $action")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root is cast to LinearLayout further down, which throws
        // ClassCastException if the layout root is another type.
        val view = layoutInflater.inflate(R.layout.activity_waiting_list, null, false)
        // Each required child is looked up by id, and a missing one throws NullPointerException
        // naming the resource.
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerWaitingList) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerWaitingList)
            )
        val swipeRefresh = ViewBindings.findChildViewById<View>(view, R.id.swipeWaitingList) as SwipeRefreshLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.swipeWaitingList)
            )
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as View?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar)
            )
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        val txtStatus = ViewBindings.findChildViewById<View>(view, R.id.txtWaitingListPlaceholder) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txtWaitingListPlaceholder)
            )
        val root = view as LinearLayout
        binding = SwipeRecyclerToolbarBinding(root, recyclerView, swipeRefresh, toolbarBinding, txtStatus)
        setContentView(root)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.toolbar), InsetsListener(1))

        val bundle = intent.extras
        // The intent list is copied into waitingList before the adapter is built; without extras
        // the list stays empty and the placeholder is shown.
        bundle?.let {
            BundleCompat.getParcelableArrayListCompat(it, "book-waiting-list", LibrarySection.BookModel::class.java)?.also { list ->
                waitingList.addAll(list)
            }
        }

        bookingViewModel = ViewModelProvider(this, BookDetailsViewModelFactory())
            .get(BookDetailsViewModel::class.java)

        // The observers are tied to this activity's lifecycle, so LiveData delivers values only
        // while it is at least started.
        bookingViewModel.loading.observe(this, CallbackObserver(WaitingRefreshSpinner(this)))
        bookingViewModel.cancelBookingResult.observe(
            this,
            CallbackObserver(CancelWaitingResultHandler(this))
        )
        bookingViewModel.license.observe(this, CallbackObserver(RentWaitingResultHandler(this)))

        waitingViewModel = ViewModelProvider(this, SettingsViewModelFactory())
            .get(SettingsViewModel::class.java)

        waitingViewModel.loading.observe(this, CallbackObserver(RentRefreshSpinner(this)))
        waitingViewModel.waitingResult.observe(
            this,
            CallbackObserver(LoadWaitingListResultHandler(this))
        )

        // In dark mode the toolbar is always grey. Otherwise a non-empty saved colour such as
        // "#3F51B5" is parsed to an opaque colour, and a malformed string makes Color.parseColor
        // throw IllegalArgumentException.
        val color = SessionPrefs.getPref("pref_color_primary")
        val mainColor = if (ThemeUtils.isDarkMode(this)) {
            ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        } else {
            if (color.isNotEmpty()) {
                Color.parseColor(color)
            } else {
                ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            }
        }
        binding.toolbarBinding.root.setBackgroundColor(mainColor)
        binding.toolbarBinding.title.text = resources.getString(R.string.Booking_Title)

        waitingListAdapter = WaitingListAdapter(
            waitingList,
            this
        )
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = waitingListAdapter
        }
        waitingListAdapter.notifyDataSetChanged()

        // Applies the same visibility rule as updateEmptyState but leaves the refresh flag
        // untouched.
        if (waitingList.isEmpty()) {
            binding.txtStatus.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.txtStatus.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }

        // The back button, pull-to-refresh and system back are each handled by separate helper
        // objects that receive this activity.
        binding.toolbarBinding.backButton.setOnClickListener(MultiActionClickListener(2, this))
        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))
        onBackPressedDispatcher.addCallback(this, WaitingListBackCallback(this))

    }

    companion object {
        const val INITIAL_POSITION = 0
    }

    // Forwards observed values to a function; two instances are equal when they wrap the same function.
    class CallbackObserver(val callback: Function1<*, *>) :
        Observer<Any?>, FunctionAdapter {
        /**
         * The wrapped function must accept whatever type the LiveData emits; a mismatch fails with
         * ClassCastException inside the function, not at this cast.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(it: Any?) {
            (callback as Function1<Any?, Any?>).invoke(it)
        }
        /**
         * Equality is also true against any other Observer that implements FunctionAdapter and
         * exposes an equal delegate, not just against other CallbackObserver instances.
         */
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return callback == other.functionDelegate
            }
            return false
        }

        override fun getFunctionDelegate(): Function<*> = callback
        /**
         * Hashes the wrapped function so that equal observers produce equal hash codes.
         */
        override fun hashCode() = callback.hashCode()
    }

}
