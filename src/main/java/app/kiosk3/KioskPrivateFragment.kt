/*
 * Shows a scrollable list of content sections passed to it through its arguments. onAttach
 * requires the host to implement both ListCallbacks and KioskFragmentListener. onCreateView
 * inflates the layout, checks that each required child view exists and builds the binding.
 * onViewCreated reads the parcelled section list, turns each entry into a SectionItem according to
 * its display type, and hands the survivors to a KioskAdapter. It also wires pull-to-refresh and
 * an icon click to helper listeners that receive this fragment. The binding is only usable between
 * onCreateView and onDestroyView.
 */
package app.kiosk3

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.shared.KioskRefreshListener
import app.binding.ImageRecyclerRefreshBinding
import app.catalog.DisplayStyle
import app.content.LayoutResolver
import app.content.MediaType
import app.content.SectionType
import app.content2.ContentModel
import app.events.ListCallbacks
import app.library.model.LibrarySectionStringIdModel
import app.listeners.ExpandClickListener
import app.media.getParcelableArrayListCompat
import app.model2.SectionItem
import com.telvatix.elibrary.android.R

class KioskPrivateFragment : Fragment() {
    companion object {
        /**
         * Index of the section whose type decides whether the top row stays visible.
         */
        const val INITIAL_INDEX = 0
    }

    private var _binding: ImageRecyclerRefreshBinding? = null
    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, because _binding is
     * null then.
     */
    val binding get() = _binding!!

    /**
     * Assigned in onAttach, so it is ready when onViewCreated passes it to the adapter.
     */
    private lateinit var listener: ListCallbacks
    private var pageData: ArrayList<LibrarySectionStringIdModel>? = null
    private var adapter: KioskAdapter? = null
    /**
     * Public field that onAttach also fills from the host.
     */
    @JvmField var callback: KioskFragmentListener? = null

    /**
     * The ListCallbacks check runs first, so a host lacking both interfaces is reported for that
     * one only.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListCallbacks) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() +
                        " must implement " +
                        ListCallbacks::class.java.simpleName,
            )
        }
        if (context is KioskFragmentListener) {
            callback = context
        } else {
            throw RuntimeException(
                context.toString() +
                        " must implement " +
                        KioskFragmentListener::class.java.simpleName,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_kiosk_private, container, false)
        // Look up each required child view, remembering which id is missing
        var missingId = R.id.category
        val category = ViewBindings.findChildViewById<View>(view, R.id.category) as LinearLayout?
        if (category != null) {
            missingId = R.id.ebookCategory
            val ebookCategory = ViewBindings.findChildViewById<View>(view, R.id.ebookCategory) as ImageView?
            if (ebookCategory != null) {
                missingId = R.id.recyclerOverview
                val recyclerOverview = ViewBindings.findChildViewById<View>(view, R.id.recyclerOverview) as RecyclerView?
                if (recyclerOverview != null) {
                    missingId = R.id.swipeOverview
                    val swipeOverview = ViewBindings.findChildViewById<View>(view, R.id.swipeOverview) as SwipeRefreshLayout?
                    if (swipeOverview != null) {
                        missingId = R.id.txtSectionTitle
                        if (ViewBindings.findChildViewById<View>(view, R.id.txtSectionTitle) as TextView? != null) {
                            // txtSectionTitle is only checked for presence. The constructor
                            // receives the root plus the four other views.
                            _binding = ImageRecyclerRefreshBinding(
                                view as LinearLayout,
                                category,
                                ebookCategory,
                                recyclerOverview,
                                swipeOverview,
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws until the view is created again.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // If the arguments or the key are absent, pageData keeps its earlier value, which starts
        // as null.
        arguments?.let { bundle ->
            bundle.getParcelableArrayListCompat("kiosk-private-page-data", LibrarySectionStringIdModel::class.java)
                ?.let { data ->
                    pageData = data
                }
        }
        Log.e("kioskprivatefragment", pageData.toString())

        // Hide the category row when the first section has no type
        val first = pageData?.getOrNull(INITIAL_INDEX)
        val sectionType: String? = first?.type
        // This also happens when pageData is null or empty, because getOrNull then returns null.
        if (sectionType == null) {
            binding.rootLayout.visibility = View.GONE
        }

        adapter = KioskAdapter(listener)

        binding.recyclerView.apply {
            adapter = this@KioskPrivateFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // With no page data, no sections are built and the adapter stays empty.
        pageData?.let { ld ->

            val sections = ld.mapNotNull { pd ->
                val rawType = pd.type ?: pd.displayType
                // A blank type falls back to displayType. For example, type "" with displayType
                // "ContentSet" yields "ContentSet", and type null with displayType "X" yields "X".
                val displayType = rawType?.takeIf { dt -> dt.isNotEmpty() } ?: pd.displayType
                val contentsOrNull = when (displayType) {
                    "ContentSet" -> {
                        pd.sets?.mapNotNull { l ->
                            if (l == null) return@mapNotNull null
                            // A constructor failure prints the stack trace and drops only that
                            // entry, not the whole section.
                            runCatching {
                                ContentModel(
                                    title = l.title,
                                    contentId = l.id,
                                    coverImage = l.coverImage,
                                )
                            }.onFailure { it.printStackTrace() }.getOrNull()
                        }?.onEach {
                            // These fields are applied after construction, so every set item
                            // carries the section's contentType and uses setType as its
                            // description.
                            it.contentType = pd.contentType
                            it.description = pd.setType
                        }
                    }
                    "STYLE_EBOOK_COVER_TITLE",
                    "STYLE_EBOOK_COVER_DETAILS",
                    "STYLE_EBOOK_COVER",
                    "STYLE_POPULAR_EBOOK",
                    "STYLE_EBOOK_COVER_DUAL",
                    "CategoryEbook",
                    "BestSeller",
                    "NewContent",
                    "AllContent",
                    "RentAbleContent",
                    -> {
                        pd.contents?.mapNotNull { it?.toDomainBook() }
                    }
                    "STYLE_CATEGORY_EBOOK",
                    "Categories",
                    -> {
                        // This empty list is discarded at the ifEmpty check below, so these
                        // display types never become a section.
                        mutableListOf<ContentModel>()
                    }
                    "STYLE_CIRCULAR_LOGO" -> {
                        pd.publishers?.mapNotNull { p ->
                            if (p == null) return@mapNotNull null
                            runCatching {
                                ContentModel(
                                    publisherName = p.name,
                                    publisherId = p.uid,
                                    publisherImage = p.profileImage,
                                )
                            }.onFailure { it.printStackTrace() }.getOrNull()
                        }
                    }
                    "MainSponsor" -> {
                        pd.sponsors?.mapNotNull { sp ->
                            if (sp == null) return@mapNotNull null
                            runCatching {
                                ContentModel(
                                    title = sp.name,
                                    description = sp.description,
                                    coverImage = sp.coverImage,
                                    sponsorId = sp.sponsorId,
                                    email = sp.email,
                                    phone = sp.phone,
                                    sponsorType = sp.sponsorType,
                                    status = sp.status,
                                )
                            }.onFailure { it.printStackTrace() }.getOrNull()
                        }
                    }
                    "SecondarySponsor" -> null
                    else -> null
                }
                // A section is dropped when its contents are null or empty. This covers unknown
                // display types and "SecondarySponsor", which both map to null.
                val contentsSafe = contentsOrNull?.ifEmpty { null } ?: return@mapNotNull null
                val dtype = contentsSafe.firstOrNull()?.contentType
                // The media type comes from the first item only. It defaults to EBOOK when that
                // item has no contentType or the lookup returns null.
                val mediaType = dtype?.let { MediaType.LOOKUP.fromValue(it) } ?: MediaType.EBOOK
                // A displayType that matches a DisplayStyle name is used as the layout directly.
                // Any other value, including null, goes through LayoutResolver, with
                // SectionType.CONTENT used when the lookup fails.
                val finalLayout = if (displayType in DisplayStyle.values().map { DisplayStyle.nameOf(it) }) {
                    displayType
                } else {
                    LayoutResolver.layoutFor(
                        displayType?.let { SectionType.LOOKUP.fromValue(it) } ?: SectionType.CONTENT,
                        mediaType,
                    ).name
                }
                // sectionType prefers pd.sectionType unless it is null or empty, then falls back
                // to pd.type, or "" if that is null.
                SectionItem(
                    sectionTitle = pd.title.orEmpty(),
                    sectionData = contentsSafe,
                    sectionType = pd.sectionType.takeIf { it?.isNotEmpty() == true } ?: pd.type.orEmpty(),
                    displayType = finalLayout ?: "CONTENT",
                    sectionSubtitle = pd.subtitle,
                )
            }
            // An empty result leaves the adapter untouched rather than clearing it.
            if (sections.isNotEmpty()) {
                adapter?.setSections(sections)
            }
        }

        // Set refresh layout
        binding.refreshLayout.setOnRefreshListener(KioskRefreshListener(this))
        (binding.iconView).setOnClickListener(
            ExpandClickListener(2, this),
        )
    }

    /**
     * Hosts must implement this interface, or onAttach throws.
     */
    interface KioskFragmentListener {
        fun onContentReady()
    }
}
