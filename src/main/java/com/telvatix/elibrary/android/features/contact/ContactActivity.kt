/*
 * Shows a list of contact rows and reloads them on demand. onCreate inflates the layout, binds the
 * views by id into Binding, and wires the toolbar, the adapter and the pull-to-refresh listener.
 * It then observes the view model's loading, result and error LiveData before the first load.
 * Every load goes through startDataLoad, whether from onCreate, a pull or the adapter's
 * onContactAction, so the loading flag is always raised before the background work starts.
 */
package com.telvatix.elibrary.android.features.contact

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contact.ClickListener
import app.contact.ContactBackCallback
import app.contact.ContactErrorObserver
import app.contact.ContactListCoroutine
import app.contact.ContactListResultHandler
import app.contact.ContactLoadingObserver
import app.contact.ContactViewModel
import app.contact.ContactViewModelFactory
import app.contact.WindowInsetsListener
import app.listeners.ThemedActivity
import app.ui.binding.ToolbarBinding
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The library's contact details (settings menu "contact"), loaded from the member API; pull to
 * refresh loads them again.
 */
class ContactActivity : ThemedActivity(), ContactAdapter.Callback {

    class Binding(
        val root: LinearLayout,
        val toolbar: ToolbarBinding,
        val progressBar: ProgressBar,
        val swipeRefresh: SwipeRefreshLayout,
        val recyclerView: RecyclerView
    )

    /**
     * Inner so it can reach binding. It runs only after onCreate has set binding, because onCreate
     * is where it gets registered.
     */
    inner class Refresher : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() = refresh()

        fun refresh() {
            // The pull spinner is dismissed at once; progress is then shown through the loading
            // flag that startDataLoad sets.
            binding.swipeRefresh.isRefreshing = false
            startDataLoad()
        }
    }

    lateinit var binding: Binding
    lateinit var adapter: ContactAdapter
    lateinit var contactVm: ContactViewModel
    val refresher = Refresher()

    /** The token that LogoutFileDeleter stores before restarting; null keeps the current one. */
    var selectedValue: String? = null

    companion object {
        const val INITIAL_COUNT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root's layout_ attributes are dropped and
        // setContentView supplies the window's params.
        val root = layoutInflater.inflate(R.layout.activity_contact, null, false) as LinearLayout
        binding = Binding(
            root,
            ToolbarBinding.bind(root.findViewById(R.id.toolbar)),
            root.findViewById(R.id.progressBar),
            root.findViewById(R.id.swipeRefresh),
            root.findViewById(R.id.recyclerView)
        )
        // The activity's findViewById below searches only the content view, so setContentView must
        // come first.
        setContentView(root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.toolbar), WindowInsetsListener(0))
        binding.toolbar.title.text = getString(R.string.contact_title)
        binding.toolbar.backButton.setOnClickListener(ClickListener(0, this))

        adapter = ContactAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener(refresher)

        // The provider returns the same ContactViewModel across configuration changes, so a load
        // started before a rotation keeps running.
        contactVm = ViewModelProvider(this, ContactViewModelFactory())[ContactViewModel::class.java]
        contactVm.loading.observe(this, Observer(ContactLoadingObserver(this)))
        contactVm.logoutResult.observe(this, Observer(ContactListResultHandler(this)))
        contactVm.error.observe(this, Observer(ContactErrorObserver(this)))
        onBackPressedDispatcher.addCallback(this, ContactBackCallback(this))

        // Called after all observers are registered, so the loading state, result and error of
        // this first load reach the screen.
        startDataLoad()
    }

    fun startDataLoad() {
        // Set on the main thread, since LiveData.setValue must not be called from a background
        // thread; the work itself goes to Dispatchers.IO.
        contactVm.loading.value = true
        // viewModelScope ties the coroutine to the view model, which is cleared only when the
        // activity finishes for good.
        contactVm.viewModelScope.launch(Dispatchers.IO) { ContactListCoroutine(contactVm).run() }
    }

    override fun onContactAction() {
        startDataLoad()
    }
}
