/*
 * Shows one book's bookmarks as a list coloured for the reader's colour mode. The host activity
 * must implement the listener, which is passed to the adapter for row taps. onCreateView binds the
 * views by hand. onViewCreated then reads the arguments, builds the adapter and observes the
 * activity-scoped view model, so each change to the stored bookmarks re-sorts and redraws the
 * list.
 */
package app.reader.bookmark

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.views.ShelfViews
import com.telvatix.elibrary.android.R
import reader.toc.TocAndBookmarksFragment

class EpubBookmarkFragment : Fragment(){
    companion object {
        const val defaultColorMode = 0
    }

    var contentId: String? = null
    var binding: ShelfViews? = null
    var listener: TocAndBookmarksFragment.TocAndBookmarksListener? = null
    var colorMode: Int = defaultColorMode
    lateinit var epubBookmarkAdapter: BookmarkAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a context that is not the listener fails at once, before any view is built.
        if (context is TocAndBookmarksFragment.TocAndBookmarksListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement TocAndBookmarksEventListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_epub_bookmarks, container, false)
        // Fails when a required view is missing from the layout.
        var missingId = R.id.recyclerBookmark
        // missingId tracks the view looked up last, so the exception names the first view that was
        // not found.
        val list = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerBookmark)
        if (list != null) {
            missingId = R.id.txtBookmarkPlaceholder
            val txtPlaceholder = ViewBindings.findChildViewById<TextView>(root, R.id.txtBookmarkPlaceholder)
            if (txtPlaceholder != null) {
                // The layout root is assumed to be a FrameLayout, and any other root type throws
                // ClassCastException.
                val frame = root as FrameLayout
                binding = ShelfViews(frame, list, txtPlaceholder)
                return frame
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing content id becomes an empty string, and an absent colour mode becomes 0, which
        // is the white mode.
        contentId = arguments?.getString("epub-bookmark-content-id", "") ?: ""
        colorMode = arguments?.getInt("current-color-mode", defaultColorMode) ?: defaultColorMode
        epubBookmarkAdapter = BookmarkAdapter(context = requireContext(), listener = listener, colorMode = colorMode)

        binding!!.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = epubBookmarkAdapter
        }

        // The view model is scoped to the activity, so the factory and this contentId are used
        // only when the activity has no such view model yet, and later calls return the existing
        // one.
        val bookmarkModel = ViewModelProvider(
            requireActivity(),
            EpubBookmarkViewModelFactory(
                application = requireActivity().application,
                contentId = contentId ?: ""
            )
        ).get(
            EpubBookmarkViewModel::class.java
        )
        bookmarkModel.bookmarks.observe(
            viewLifecycleOwner
        ) {
            // The list is sorted by resource href, then by progression within each resource, and a
            // null list empties the adapter.
            val bookmarks = it?.sortedWith(compareBy({ it.resourceHref },{ it.progression }))
            epubBookmarkAdapter.bookmarks = bookmarks ?: emptyList()
            epubBookmarkAdapter.notifyDataSetChanged()
        }

        // Text colours match the adapter's rows, but the panel backgrounds for modes 2 and 3
        // differ from the row backgrounds.
        val colorModeTitle = when(colorMode)
        {
            1 -> Color.parseColor("#FFEBC6") // sepia
            2 -> Color.parseColor("#1B2836") // dark blue
            3 -> Color.parseColor("#000000") // black
            else -> Color.parseColor("#FFFFFF") // white
        }
        binding!!.rootLayout.setBackgroundColor(colorModeTitle)
        
        val txtColor = when(colorMode)
        {
            1 -> Color.parseColor("#A98852") // sepia
            2 -> Color.parseColor("#C8C8C8") // dark blue
            3 -> Color.parseColor("#EEEEEE") // black
            else -> Color.parseColor("#1D252C") // white
        }
        binding!!.textView.setTextColor(txtColor)
    }
}
