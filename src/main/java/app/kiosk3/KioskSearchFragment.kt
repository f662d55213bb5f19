/*
 * Builds the kiosk search screen. It inflates the layout, wires a SearchViewBinding by hand, and
 * fills it with popular-keyword buttons, two mirrored search fields and three horizontal result
 * lists. The host activity must implement ListCallbacks and SearchFragmentListener, which are
 * checked in onAttach before any view exists. onCreateView must run before onViewCreated and
 * bindSearchResults, because both read the binding field and throw if it is still null. Results
 * arrive as a SearchModel through bindSearchResults, which shows or hides each section and writes
 * a result line from query and the total item count.
 */
package app.kiosk3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchViewBinding
import app.events.ListCallbacks
import app.library.details.DetailsActionClickListener
import app.library.model.SearchModel
import app.listeners.NavigateClickListener
import com.telvatix.elibrary.android.R

class KioskSearchFragment : Fragment() {
    /**
     * Set in onCreateView. Later methods dereference it with !! or checkNotNull, so they throw if
     * called before the view is created.
     */
    @JvmField var binding: SearchViewBinding? = null

    /**
     * Assigned in onAttach. Reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var searchListener: SearchFragmentListener
    /**
     * Popular keyword labels taken from the fragment arguments. If this is null or empty, the
     * popular search section is hidden and no buttons are added.
     */
    private var pageData: ArrayList<String>? = null
    /**
     * Inserted into the result message by bindSearchResults. When it is null, String.format writes
     * the word null in its place.
     */
    @JvmField var query: String? = null

    interface SearchFragmentListener {
        /**
         * The callback takes a SearchModel, the same shape as the SearchResultCallback classes,
         * which forward it to bindSearchResults.
         */
        fun searchKiosk(query: String, callback: (SearchModel) -> Unit)
    }

    var listener: ListCallbacks? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The two interfaces are tested in turn, so a host lacking ListCallbacks fails before
        // SearchFragmentListener is checked.
        if (context is ListCallbacks) {
            listener = context
        } else {
            throw RuntimeException(
                "$context" + " must implement " + ListCallbacks::class.java
            )
        }
        if (context is SearchFragmentListener) {
            searchListener = context
        } else {
            throw RuntimeException("$context must implement SearchFragmentListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_kiosk_search, container, false)

        // Looks up a required child view; the first missing one aborts with its resource name
        fun findRequiredView(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val ebookSection = findRequiredView(R.id.ebookSection) as LinearLayout
        val editTextBottom = findRequiredView(R.id.editTextBottom) as EditText
        val editTextTop = findRequiredView(R.id.editTextTop) as EditText
        // This lookup and those below that are not stored only confirm the views exist in the
        // layout. A missing one still aborts inflation.
        findRequiredView(R.id.linearLayout2) as LinearLayout
        val magazineSection = findRequiredView(R.id.magazineSection) as LinearLayout
        val newspaperSection = findRequiredView(R.id.newspaperSection) as LinearLayout
        val popularKeyword = findRequiredView(R.id.popularKeyword) as LinearLayout
        val popularSearchSection = findRequiredView(R.id.popularSearchSection) as LinearLayout
        val recyclerEbookSection = findRequiredView(R.id.recyclerEbookSection) as RecyclerView
        val recyclerMagazineSection = findRequiredView(R.id.recyclerMagazineSection) as RecyclerView
        val recyclerNewspaperSection = findRequiredView(R.id.recyclerNewspaperSection) as RecyclerView
        val resetBtn = findRequiredView(R.id.resetBtn) as TextView
        val seachResultTxt = findRequiredView(R.id.seachResultTxt) as TextView
        val searchResultData = findRequiredView(R.id.searchResultData) as NestedScrollView
        findRequiredView(R.id.searchTitle) as TextView
        val searchTitleLibrary = findRequiredView(R.id.searchTitleLibrary) as TextView
        findRequiredView(R.id.sectionHeaderEbook) as RelativeLayout
        findRequiredView(R.id.sectionHeaderMagazine) as RelativeLayout
        findRequiredView(R.id.sectionHeaderNewspaper) as RelativeLayout
        findRequiredView(R.id.txtEbookTitle) as TextView
        findRequiredView(R.id.txtMagazineTitle) as TextView
        findRequiredView(R.id.txtNewspaperTitle) as TextView
        findRequiredView(R.id.txtPageTitle) as TextView

        // The cast throws ClassCastException if the layout's root element is not a
        // ConstraintLayout.
        val root = view as ConstraintLayout
        binding = SearchViewBinding(
            root,
            ebookSection,
            editTextBottom,
            editTextTop,
            magazineSection,
            newspaperSection,
            popularKeyword,
            popularSearchSection,
            recyclerEbookSection,
            recyclerMagazineSection,
            recyclerNewspaperSection,
            resetBtn,
            seachResultTxt,
            searchResultData,
            searchTitleLibrary
        )
        root.setOnClickListener(NavigateClickListener(1, this))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // If the key is absent, pageData keeps its earlier value instead of becoming null.
            pageData = it.getStringArrayList("kiosk-search-page-data") ?: pageData
        }

        val popularKeyword = binding!!.popularKeyword
        // Gap between the popular keyword buttons
        val padding = resources.getDimensionPixelSize(2131165817)

        if (pageData.isNullOrEmpty()) {
            binding!!.popularSearchSection.visibility = View.GONE
        } else {
            binding!!.popularSearchSection.visibility = View.VISIBLE
        }

        // Adds one button per keyword, in list order. orEmpty turns a null list into no
        // iterations.
        for (page in pageData.orEmpty()) {
            val menuItemButton = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = padding
                }
                text = page
                setTextColor(Color.WHITE)
                setBackgroundResource(R.drawable.bg_btn_rounded)
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#272727"))
                textSize = 16f
                // setPadding takes raw pixels, so this inner padding does not scale with screen
                // density, unlike textSize, which is given in sp.
                setPadding(16, 8, 16, 8)

                // Inside apply, the first argument is the new TextView, not the fragment, so the
                // listener gets both the button and its owner.
                setOnClickListener(
                    SearchButtonClickListener(
                        this,
                        this@KioskSearchFragment
                    )
                )
            }

            popularKeyword.addView(menuItemButton)
        }

        // Chooses the heading string by a substring test on the package name.
        val labelId: Int = if (requireContext().packageName.contains("cu")) {
            R.string.search_heading_label_cu
        } else {
            R.string.search_heading_label_hibrary
        }

        // If the fragment has no context, the format string is empty and the heading ends up
        // blank.
        val label = String.format(context?.getString(labelId) ?: "", "placeholder1")

        // The fromHtml overload that takes flags exists from API 24 on. Older devices fall back to
        // the deprecated one-argument form.
        binding!!.searchTitleLibrary.text = if (Build.VERSION.SDK_INT >= 24) {
            Html.fromHtml(label, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(label)
        }

        // Set up TextWatchers to sync the EditTexts
        val syncWatcherTopToBottom = TopToBottomSyncWatcher(binding!!)
        val syncWatcherBottomToTop = BottomToTopSyncWatcher(binding!!)

        // Each watcher has its own flag, and that flag ends the mutual copying. A top edit is
        // copied to the bottom, the bottom watcher echoes it back to the top, and the top watcher,
        // still flagged, stops there.
        binding!!.editTextBottom.addTextChangedListener(syncWatcherBottomToTop)
        binding!!.editTextTop.addTextChangedListener(syncWatcherTopToBottom)
        // Enter actions differ by field. The bottom field gets LongSearchEditorListener and the
        // top field ShortSearchEditorListener.
        binding!!.editTextBottom.setOnEditorActionListener(
            LongSearchEditorListener(binding!!, this)
        )
        binding!!.editTextTop.setOnEditorActionListener(
            ShortSearchEditorListener(binding!!, this)
        )

        binding!!.resetBtn.setOnClickListener(ClearSearchClickListener(binding!!, this))
    }

    fun bindSearchResults(searchModel: SearchModel?) {
        // Throws IllegalStateException if called before onCreateView. The local copy also spares
        // the repeated !! checks below.
        val binding = checkNotNull(binding)
        val ebookContent = searchModel?.ebooks?.contents
        // A null model, a null category or an empty list all hide the section.
        if (ebookContent.isNullOrEmpty()) {
            binding.ebookSection.visibility = View.GONE
        } else {
            binding.ebookSection.visibility = View.VISIBLE

            // A new adapter and layout manager replace the old ones on every call. listener!!
            // throws if the fragment has been detached.
            val adapter = KioskEbookAdapter(
                ebookContent,
                listener!!
            )
            binding.recyclerEbookSection.apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL, false
                )
                // Only the ebook list gets this click listener; the magazine and newspaper lists
                // do not.
                setOnClickListener(DetailsActionClickListener(2, this@KioskSearchFragment))
            }
        }

        val magazineContent = searchModel?.magazines?.contents
        if (magazineContent.isNullOrEmpty()) {
            binding.magazineSection.visibility = View.GONE
        } else {
            binding.magazineSection.visibility = View.VISIBLE

            val adapter = KioskEbookAdapter(
                magazineContent,
                listener!!
            )
            binding.recyclerMagazineSection.apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL, false
                )
            }
        }

        val newspaperContent = searchModel?.newspapers?.contents
        if (newspaperContent.isNullOrEmpty()) {
            binding.newspaperSection.visibility = View.GONE
        } else {
            binding.newspaperSection.visibility = View.VISIBLE

            val adapter = KioskEbookAdapter(
                newspaperContent,
                listener!!
            )
            binding.recyclerNewspaperSection.apply {
                this.adapter = adapter
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.HORIZONTAL, false
                )
            }
        }

        // Each count falls back to 0 when its category is missing.
        val ebookCount = ebookContent?.size ?: 0
        val magazineCount = magazineContent?.size ?: 0
        val newspaperCount = newspaperContent?.size ?: 0
        // Videos and podcasts have no section on this screen but still add to the total.
        val videoCount = searchModel?.videos?.contents?.size ?: 0
        val podcastCount = searchModel?.podcasts?.contents?.size ?: 0

        // Example: 3 ebooks, 0 magazines, 2 newspapers, 1 video and no podcasts give 6 in the %d
        // slot.
        val foundMessage = String.format(
            "ผลลัพท์ของการค้นหา \"%s\" ทั้งหมด %d เล่ม",
            query,
            ebookCount + magazineCount + newspaperCount + videoCount + podcastCount
        )
        binding.seachResultTxt.text = foundMessage
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
