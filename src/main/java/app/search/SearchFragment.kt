/*
 * Drives a search screen: the fragment inflates and checks its layout by hand, wires listeners and
 * colours in onViewCreated, and hands typed or supplied keywords to performSearch, which hides the
 * keyboard and asks the shared SearchViewModel to search. Results arrive through three LiveData
 * streams, and a successful one goes to showSearchResult, which adds a single SearchResultFragment
 * into fragmentContainer and hides the keyword area. binding and resultFragment are the shared
 * state: binding lives from onCreateView to onDestroyView, and resultFragment is non-null while a
 * result page sits on the child back stack. searchVm is only assigned in onViewCreated, so
 * performSearch and onStart rely on that having run first.
 */
package app.search

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.catalog.InsetsListener
import app.contact.ClickListener
import app.files.SessionUtils
import app.login.MultiActionClickListener
import app.login.SwitchEditorActionListener
import app.login.SwitchFocusChangeListener
import app.login.SwitchTextClickListener
import app.session.SessionPrefs
import api.response.SearchContentsResponseModel
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewbinding.FragmentSearchBinding

/**
 * The fragment passes itself to SearchKeywordAdapter, SearchMenuProvider, SearchTextWatcher and
 * the click and editor listeners; SearchTextWatcher reaches back into binding through it.
 */
class SearchFragment: Fragment(), SearchCallback {

    /**
     * Null outside the view lifecycle: set at the end of onCreateView and cleared in
     * onDestroyView, so every binding!! here assumes the view currently exists.
     */
    var binding: FragmentSearchBinding? = null
    /**
     * Holds the one result page added by showSearchResult; null means none is shown, and only then
     * does showSearchResult add one.
     */
    var resultFragment: SearchResultFragment? = null
    /**
     * Comes from the activity-scoped ViewModelProvider, so it is the same instance any other
     * requester on that activity receives, and it outlives this view.
     */
    lateinit var searchVm: SearchViewModel
    var keywords: List<String>? = null
    /**
     * Created in onViewCreated with an empty list; the keywords observer replaces that list's
     * contents.
     */
    lateinit var searchKeywordAdapter: SearchKeywordAdapter

    /**
     * With empty input this only focuses the box and opens the keyboard, leaving the view model
     * untouched. For example performSearch("history") instead hides the keyboard, stores
     * lastKeyword, searches with the "Rent" argument and drops any result page so the next result
     * builds a fresh one.
     */
    fun performSearch(searchVal: String) {
        val bnd = binding!!
        bnd.txtKeywordLabel.visibility
        val empty = searchVal.isEmpty()
        if (empty) {
            bnd.editSearchKeyword.requestFocus()
            // getSystemService returns an untyped value, so the safe cast skips the call when no
            // InputMethodManager comes back.
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE).run {
                (this as? InputMethodManager)?.showSoftInput(bnd.editSearchKeyword, 0)
            }
        } else {
            bnd.editSearchKeyword.clearFocus()
            // hideSoftInputFromWindow needs the window token of the view that holds the keyboard.
            val editText = bnd.editSearchKeyword
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE).run {
                (this as? InputMethodManager)?.hideSoftInputFromWindow(editText.windowToken, 0)
            }
            searchVm.lastKeyword = searchVal
            searchVm.search(searchVal, "Rent")
            // The current result fragment has to go, because showSearchResult only adds a fragment
            // while resultFragment is null. popBackStack() is asynchronous, but it runs in order
            // with transactions, so the next add is applied after this removal.
            if (null != resultFragment) {
                childFragmentManager.popBackStack()
                resultFragment = null
            }
        }
    }

    /**
     * Called from onResume with a stored banner keyword and, as SearchCallback, from outside. The
     * text goes in as editable so it can be changed afterwards; an empty keyword ends with the box
     * focused and the keyboard shown, by way of performSearch.
     */
    override fun onKeywordChanged(newKeyword: String) {
        val bnd = binding!!
        bnd.editSearchKeyword.setText(newKeyword, TextView.BufferType.EDITABLE)
        bnd.editSearchKeyword.requestFocus()
        performSearch(newKeyword)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Each required child view is looked up in turn; the first one missing is reported below.
        var missingId = R.id.btnBack
        // missingId is advanced just before each lookup, so when the nesting falls through it
        // still holds the id that failed; if btnSearch is found but editSearchKeyword is not,
        // missingId ends as R.id.editSearchKeyword.
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btnBack) as ImageButton?
        if (btnBack != null) {
            missingId = R.id.btnClearText
            val btnClearText = ViewBindings.findChildViewById<View>(view, R.id.btnClearText) as ImageButton?
            if (btnClearText != null) {
                missingId = R.id.btnSearch
                val btnSearch = ViewBindings.findChildViewById<View>(view, R.id.btnSearch) as ImageButton?
                if (btnSearch != null) {
                    missingId = R.id.editSearchKeyword
                    val editSearchKeyword = ViewBindings.findChildViewById<View>(view, R.id.editSearchKeyword) as EditText?
                    if (editSearchKeyword != null) {
                        missingId = R.id.fragmentContainer
                        // fragmentContainer is only checked for presence and not kept in the
                        // binding; showSearchResult addresses it by id through the child fragment
                        // manager.
                        if ((ViewBindings.findChildViewById<View>(view, R.id.fragmentContainer) as FrameLayout?) != null) {
                            missingId = R.id.imgSearchResultPlaceholder
                            val imgSearchResultPlaceholder =
                                ViewBindings.findChildViewById<View>(view, R.id.imgSearchResultPlaceholder) as ImageView?
                            if (imgSearchResultPlaceholder != null) {
                                missingId = R.id.recyclerSearchKeyword
                                val recyclerSearchKeyword =
                                    ViewBindings.findChildViewById<View>(view, R.id.recyclerSearchKeyword) as RecyclerView?
                                if (recyclerSearchKeyword != null) {
                                    missingId = R.id.searchBoxContainer
                                    val searchBoxContainer =
                                        ViewBindings.findChildViewById<View>(view, R.id.searchBoxContainer) as LinearLayout?
                                    if (searchBoxContainer != null) {
                                        missingId = R.id.searchBoxSection
                                        val searchBoxSection =
                                            ViewBindings.findChildViewById<View>(view, R.id.searchBoxSection) as FrameLayout?
                                        if (searchBoxSection != null) {
                                            missingId = R.id.shadowKeywordTop
                                            val shadowKeywordTop =
                                                ViewBindings.findChildViewById<View>(view, R.id.shadowKeywordTop) as View?
                                            if (shadowKeywordTop != null) {
                                                missingId = R.id.toolbarSearch
                                                val toolbarSearch =
                                                    ViewBindings.findChildViewById<View>(view, R.id.toolbarSearch) as Toolbar?
                                                if (toolbarSearch != null) {
                                                    missingId = R.id.txtKeywordLabel
                                                    val txtKeywordLabel =
                                                        ViewBindings.findChildViewById<View>(view, R.id.txtKeywordLabel) as TextView?
                                                    if (txtKeywordLabel != null) {
                                                        // The layout root must be a LinearLayout; any other
                                                        // root type makes this cast throw
                                                        // ClassCastException.
                                                        val root = view as LinearLayout
                                                        binding = FragmentSearchBinding(
                                                            root, btnBack, btnClearText, btnSearch,
                                                            editSearchKeyword, imgSearchResultPlaceholder,
                                                            recyclerSearchKeyword, searchBoxContainer,
                                                            searchBoxSection, shadowKeywordTop,
                                                            toolbarSearch, txtKeywordLabel
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment itself may live on; any
        // binding!! before the next onCreateView would throw.
        binding = null
    }

    /**
     * A keyword stored under pref_banner_search_keyword is searched once and then reset to "", so
     * it does not repeat; if it holds "poetry", the box shows poetry, the search runs and the
     * preference becomes empty.
     */
    override fun onResume() {
        super.onResume()

        val searchKeyword = SessionUtils.getStringPref("pref_banner_search_keyword")
        if (searchKeyword.isNotEmpty()) {
            onKeywordChanged(searchKeyword)
            SessionUtils.putStringPref("pref_banner_search_keyword", "")
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start in the view model's scope on the main dispatcher, so it is not
        // cancelled when this fragment stops; it uses the searchVm set in onViewCreated.
        searchVm.viewModelScope.launch(Dispatchers.Main) { ClearSearchResultCoroutine(searchVm).invoke() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.toolbarSearch).also {
            // The toolbar is found by id rather than through binding; its window insets are
            // handled by InsetsListener.
            ViewCompat.setOnApplyWindowInsetsListener(it, InsetsListener(1))
        }

        val bnd = binding!!
        val keywordList = bnd.recyclerSearchKeyword

        //RecyclerView
        val flexBoxLayoutManager = FlexboxLayoutManager(requireContext())
        // Keyword chips wrap onto several lines and are centred. The adapter starts empty and
        // keywords fills it.
        flexBoxLayoutManager.justifyContent = JustifyContent.CENTER
        searchKeywordAdapter = SearchKeywordAdapter(ArrayList(), this)
        keywordList.layoutManager = flexBoxLayoutManager
        keywordList.adapter = searchKeywordAdapter

        //MenuProvider
        try {
            requireActivity().also {
                // Passing viewLifecycleOwner removes the provider when this view is destroyed, so
                // recreated views do not stack providers. Any failure is printed and ignored,
                // leaving the screen without that menu.
                it.addMenuProvider(SearchMenuProvider(this), viewLifecycleOwner)
            }
        } catch (err: Throwable) {
            err.printStackTrace()
        }

        //ViewModel
        val searchVm = ViewModelProvider(requireActivity(), SearchViewModelFactory()).get(SearchViewModel::class.java)
        // true shows and false hides the activity's progress indicator, while null does nothing;
        // the cast and isDestroyed check skip activities that are not MainActivity or are already
        // destroyed.
        searchVm.loading.observe(viewLifecycleOwner) { status ->
            if (status == true) {
                requireActivity().also {
                    (it as? MainActivity)?.also { activity ->
                        if (!activity.isDestroyed) {
                            activity.showProgressIfNotHome()
                        }
                    }
                }
            } else if (status == false) {
                requireActivity().also {
                    (it as? MainActivity)?.also { activity ->
                        if (!activity.isDestroyed) {
                            activity.hideProgress()
                        }
                    }
                }
            }
        }
        // A successful response goes to showSearchResult, a failure with a non-null message is
        // passed to v4_2.o, and a null value is ignored.
        searchVm.allResults.observe(viewLifecycleOwner) { contents ->
            contents?.also {
                if (it.status == true) {
                    showSearchResult(this, it.data)
                } else {
                    it.message?.also { msg ->
                        v4_2.o(this, msg)
                    }
                }
            }
        }
        // Handled the same way as allResults; whichever stream first succeeds while no result page
        // is shown decides the page that appears.
        searchVm.freeResults.observe(viewLifecycleOwner) { contents ->
            contents?.also {
                if (it.status == true) {
                    showSearchResult(this, it.data)
                } else {
                    it.message?.also { msg ->
                        v4_2.o(this, msg)
                    }
                }
            }
        }
        searchVm.privateResults.observe(viewLifecycleOwner) { contents ->
            contents?.also {
                if (it.status == true) {
                    showSearchResult(this, it.data)
                } else {
                    it.message?.also { msg ->
                        v4_2.o(this, msg)
                    }
                }
            }
        }
        //Top search keywords.
        searchVm.keywords.observe(viewLifecycleOwner) {
            // An empty list sets the label to the result label yet hides it and shows the
            // placeholder image; the adapter keeps the keywords it already had.
            if (it.isEmpty()) {
                val keywordBinding = binding!!
                keywordBinding.txtKeywordLabel.text = getString(R.string.search_result_label)
                keywordBinding.txtKeywordLabel.visibility = View.INVISIBLE
                keywordBinding.imgSearchResultPlaceholder.visibility = View.VISIBLE
            } else {
                // The adapter's own list is refilled in place, so it matches the latest emission
                // instead of accumulating.
                searchKeywordAdapter.keywords.also { list ->
                    list.clear()
                    list.addAll(it)
                }
                // A full refresh is used because the whole list may have changed.
                searchKeywordAdapter.notifyDataSetChanged()
            }
        }
        // Keywords are loaded off the main thread; the result comes back through keywords.
        searchVm.viewModelScope.launch(Dispatchers.IO, block = TopSearchKeywordCoroutine(searchVm))

        //Handle status-message
        searchVm.statusMessage.observe(viewLifecycleOwner, SearchKeywordsHandler)

        //Store reference
        this.searchVm = searchVm

        //Set Toolbar
        (activity as? AppCompatActivity)?.also { ah ->
            ah.delegate.setSupportActionBar(null)
            bnd.toolbarSearch.also {
                it.title = ah.resources.getString(R.string.search_page_title)
            }
            // With bnd.toolbarSearch installed as the support action bar, menus from activity menu
            // providers, SearchMenuProvider included, appear on this toolbar.
            ah.delegate.setSupportActionBar(bnd.toolbarSearch)
        }

        //Search editor-view
        bnd.editSearchKeyword.also {
            it.setOnEditorActionListener(SwitchEditorActionListener(1, this))
            // SearchTextWatcher shows the clear button only while the box holds text.
            it.addTextChangedListener(SearchTextWatcher(this))
            it.setOnFocusChangeListener(SwitchFocusChangeListener(1, this))
        }

        //Click-events
        bnd.btnSearch.also {
            it.setOnClickListener(SwitchTextClickListener(1, this))
        }
        bnd.btnClearText.also {
            it.setOnClickListener(MultiActionClickListener(1, this))
        }
        bnd.btnBack.also {
            it.setOnClickListener(ClickListener(3, this))
        }

        //Style the views
        SessionPrefs.getPref("pref_color_on_primary").toIntOrNull()?.also {
            // Colours are stored as strings; a value that does not parse as an Int is skipped and
            // the layout's own colour stays.
            bnd.toolbarSearch.setTitleTextColor(it)
        }
        SessionPrefs.getPref("pref_color_primary").toIntOrNull()?.also {
            // Both branches need a parseable primary colour first. When v4_2.g(this) is true,
            // colorGrey1 goes on the search strip and toolbar and the label keeps its layout
            // colour; otherwise all three take the stored primary.
            if (v4_2.g(this)) {
                val nightClr = ContextCompat.getColor(requireContext(), R.color.colorGrey1)
                bnd.searchBoxSection.setBackgroundColor(nightClr)
                bnd.toolbarSearch.setBackgroundColor(nightClr)
            } else {
                bnd.searchBoxSection.setBackgroundColor(it)
                bnd.toolbarSearch.setBackgroundColor(it)
                bnd.txtKeywordLabel.setTextColor(it)
            }
        }
        SessionPrefs.getPref("pref_color_grey_7").toIntOrNull()?.also {
            // SRC_ATOP paints the colour only over the drawable's existing pixels, so the
            // background keeps its shape.
            bnd.searchBoxContainer.background.also { drawable ->
                drawable.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
            }
        }
        SessionPrefs.getPref("pref_color_grey_3").toIntOrNull()?.also {
            // One filter is shared by all three button icons; each button without a drawable is
            // skipped.
            val colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
            bnd.btnClearText.drawable?.also { d->
                d.colorFilter = colorFilter
            }
            bnd.btnSearch.drawable?.also { d->
                d.colorFilter = colorFilter
            }
            bnd.btnBack.drawable?.also { d->
                d.colorFilter = colorFilter
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun showSearchResult(fragment: SearchFragment, data: SearchContentsResponseModel.SearchContentsData?) {
            if (null == fragment.resultFragment) {
                fragment.binding!!.imgSearchResultPlaceholder.visibility = View.GONE
                //Add SearchResultFragment.
                SearchResultFragment().also {
                    it.arguments = Bundle().apply {
                        putParcelable("hibrary-search-result", data)
                    }
                    // resultFragment is set before the asynchronous commit, so a second call
                    // arriving before the transaction runs already sees it.
                    fragment.resultFragment = it
                }
                fragment.childFragmentManager.also {
                    it.beginTransaction().also { tx ->
                        tx.add(R.id.fragmentContainer, fragment.resultFragment!!)
                        // Putting the add on the back stack is what lets performSearch remove it
                        // with popBackStack().
                        tx.addToBackStack("top-keyword")
                        tx.commit()
                    }
                }
                fragment.binding!!.imgSearchResultPlaceholder.visibility = View.INVISIBLE
                // The keyword chips and their label are hidden while the result page covers the
                // container.
                fragment.binding!!.recyclerSearchKeyword.visibility = View.INVISIBLE
                fragment.binding!!.txtKeywordLabel.visibility = View.INVISIBLE
                // The top shadow is hidden only for verified users; otherwise its visibility is
                // left as it was.
                if (SessionUtils.isUserVerified()) {
                    fragment.binding!!.shadowKeywordTop.visibility = View.INVISIBLE
                }
            }
        }
    }
}
