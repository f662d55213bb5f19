/*
 * Fills the contents tab. It reads the colour mode, selected id and publication from its arguments
 * and builds the page list from the publication. The list is shown through a TocAdapter, or a
 * placeholder is shown instead when the list is null or empty. Row clicks reach the host activity
 * through the listener taken in onAttach, and the page background follows the colour mode.
 */
package reader.toc

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.buildPageList
import app.media.BundleCompat
import app.ui.binding.EpubTocBinding
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.R.id as ViewIds
import model.publication.Publication

class TocListFragment : Fragment() {

    /**
     * Comes from the activity in onAttach and is handed to TocAdapter, which passes it to every
     * row holder.
     */
    private var listener: TocAndBookmarksFragment.TocAndBookmarksEventListener? = null
    private var colorMode = DEFAULT_ARG
    private var selectedTocId: String? = null
    private var publication: Publication? = null

    private lateinit var binding: EpubTocBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val vi = inflater.inflate(R.layout.fragment_epub_toc, container, false)

        fun missingView(id: Int): Nothing {
            val resourceName = vi.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // A missing list or placeholder view throws with its resource name.
        val recyclerToc = ViewBindings.findChildViewById<View>(vi, ViewIds.recyclerToc) as RecyclerView? ?: missingView(ViewIds.recyclerToc)
        val txtTocPlaceholder =
            ViewBindings.findChildViewById<View>(vi, ViewIds.txtTocPlaceholder) as TextView? ?: missingView(ViewIds.txtTocPlaceholder)

        binding = EpubTocBinding(
            frame = vi as FrameLayout,
            recycler = recyclerToc,
            placeholder = txtTocPlaceholder
        )

        return binding.frame
    }

    override fun onDetach() {
        super.onDetach()
        // Only onAttach sets this again, so it is cleared when the host goes away.
        listener = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity, not the parent TocAndBookmarksFragment, must implement the listener.
        if (context is TocAndBookmarksFragment.TocAndBookmarksEventListener) {
            listener = context

        } else {
            throw RuntimeException("$context must implement TocAndBookmarksEventListener")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Missing arguments fall back to DEFAULT_ARG, a null selection and no publication.
        colorMode = arguments?.getInt("current-color-mode", DEFAULT_ARG) ?: DEFAULT_ARG
        // toc-selected holds the chapter position that TocPagerAdapter passes on, and TocAdapter
        // matches it against each href.
        selectedTocId = arguments?.getString("toc-selected", null)
        publication = arguments?.let { BundleCompat.getSerializableCompat(it) } as? Publication

        // With no publication, neither the placeholder nor the list is touched, so both keep their
        // layout defaults.
        publication?.let {

            val tocList = it.buildPageList()

            // A null or empty list shows the placeholder and leaves the RecyclerView without an
            // adapter.
            if (tocList.isNullOrEmpty()) {

                binding.placeholder.visibility = View.VISIBLE
            } else {

                binding.placeholder.visibility = View.GONE

                val recycler = binding.recycler
                recycler.layoutManager = LinearLayoutManager(requireContext())
                // The page list is built again for the adapter, so buildPageList runs twice on
                // this path.
                recycler.adapter = TocAdapter(
                    items = it.buildPageList() ?: ArrayList(),
                    selectedContentId = selectedTocId,
                    listener = listener,
                    colorMode = colorMode
                )
            }
        }

        // Uses the same four branches as the parent's palette, matching its rootColor for each
        // mode.
        binding.frame.setBackgroundColor(
            when (colorMode) {
                1 -> Color.parseColor("#FFEBC6")
                2 -> Color.parseColor("#1B2836")
                3 -> Color.BLACK
                else -> Color.WHITE
            }
        )
    }

    companion object {

        const val DEFAULT_ARG = 0

    }
}
