/*
 * Shows the category screen as a vertical list of sections, each with a horizontal row of
 * categories, built from the library's public category list. onViewCreated gets the view models,
 * sets up the adapters and observers, and its categoryList observer rebuilds
 * CategorySectionAdapter.items by grouping categories by content type. onItemClick and
 * onCategoryOpened send a category id to the CategoryViewModel listing call that matches its
 * content type. Taps inside section rows go to the host activity's CategoryItemListener, not to
 * this fragment.
 */
package app.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import api.response.CategorySectionResponseModel
import app.catalog.InsetsListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.library.LibraryViewModel
import app.library.LibraryViewModelFactory
import app.library.category.CategoryAdapter
import app.library.category.CategoryClickListener
import app.library.category.CategoryViewModel
import app.library.category.CategoryViewModelFactory
import app.library.model.ClientCategory
import app.main.MainViewModel
import app.main.MainViewModelFactory
import app.ui.binding.FragmentCategoryBinding
import com.telvatix.elibrary.android.R

class CategoryFragment : Fragment(), CategoryClickListener, CategoryItemListener {
    /**
     * Set only between onCreateView and onDestroyView and null outside that span, so code that may
     * run after the view is gone must use binding?. rather than binding!!.
     */
    var binding: FragmentCategoryBinding? = null

    lateinit var viewModel: MainViewModel
    lateinit var listViewModel: LibraryViewModel
    lateinit var categoryVm: CategoryViewModel

    /**
     * Set in onAttach only when the host context implements CategoryItemListener; otherwise it
     * stays uninitialised, and reading it in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categorySectionListener: CategoryItemListener
    lateinit var categorySectionAdapter: CategorySectionAdapter
    lateinit var itemAdapter: CategoryAdapter
    lateinit var squareAdapter: CategorySquareAdapter


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CategoryItemListener) {
            categorySectionListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCategoryBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.getRoot()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be collected while the fragment
        // itself stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(
            view.findViewById(R.id.recyclerLayout),
            InsetsListener(0)
        )
        val application = requireActivity().application
        // MainViewModel and LibraryViewModel come from the activity's ViewModelProvider, so other
        // fragments of the same activity share them; categoryVm below is scoped to this fragment
        // instead.
        viewModel = ViewModelProvider(
            requireActivity(),
            MainViewModelFactory(application)
        )
            .get(MainViewModel::class.java)
        listViewModel = ViewModelProvider(
            requireActivity(),
            LibraryViewModelFactory()
        )
            .get(LibraryViewModel::class.java)


        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again each time onViewCreated runs.
        listViewModel.clientCategorySection.observe(
            viewLifecycleOwner,
            CategoryListHandler(this)
        )

        val viewmodelHost = CategoryViewModelFactory()
        categoryVm = ViewModelProvider(this, viewmodelHost)
            .get(CategoryViewModel::class.java)

        categoryVm.isLoading.observe(
            viewLifecycleOwner, LoadingStateHandler(this)
        )

        categoryVm.podcastSubcategories.observe(
            viewLifecycleOwner, ArticleResultHandler(this)

        )
        categoryVm.videoSubcategories.observe(
            viewLifecycleOwner, PodcastResultHandler(this)

        )
        categoryVm.bookSubcategories.observe(
            viewLifecycleOwner, VideoResultHandler(this)

        )




        // Must run after onAttach has set categorySectionListener; the section adapter passes that
        // listener down to every nested row, while itemAdapter and squareAdapter report to this
        // fragment.
        categorySectionAdapter = CategorySectionAdapter(categorySectionListener)
        itemAdapter = CategoryAdapter(this)
        squareAdapter = CategorySquareAdapter(this)
        binding!!.apply {
            recyclerCategorySection.adapter = categorySectionAdapter
            recyclerCategorySection.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            // this@CategoryFragment is needed because inside apply, this refers to the binding.
            swipeRefresh.setOnRefreshListener(SwipeRefreshListener(this@CategoryFragment))

        }

        // A library's preview (no sign-in) has no sections of its own: it shows the public
        // categories that its activity loads for the library, a row for each content type.
        listViewModel.categoryList.observe(viewLifecycleOwner) { response ->
            val titles = mapOf("ebook" to R.string.txt_category_book, "podcast" to R.string.txt_category_podcast, "video" to R.string.txt_category_video)
            // The section list is cleared and rebuilt on every emission, and null data or null
            // entries are skipped. groupBy keeps the order in which each type first appears, so [A
            // ebook, B podcast, C ebook] gives an ebook section with A and C, then a podcast
            // section with B. A type not in titles uses its raw string as the title.
            categorySectionAdapter.items.apply {
                clear()
                response.data?.categories.orEmpty().filterNotNull().groupBy { it.contentType }.forEach { (type, list) ->
                    add(CategorySectionResponseModel.CategoryHome(list.map {
                        ClientCategory(categoryId = it.categoryUid, categoryName = it.categoryName, contentType = type, coverImage = it.coverImage)
                    }, type, titles[type]?.let(::getString) ?: type))
                }
            }
            categorySectionAdapter.notifyDataSetChanged()
            binding?.root?.visibility = if (categorySectionAdapter.items.isEmpty()) View.VISIBLE else View.GONE
        }


    }


    /*******************callbacks************************************/
    override fun onShowMore(categoryId: String?, contentType: String?) {

    }

    /**
     * A null id is ignored. Otherwise the content type picks the CategoryViewModel listing call
     * that gets the id, and any other type, including null, does nothing.
     */
    override fun onItemClick(categoryId: String?, contentType: String?) {
        categoryId ?: return

        when (contentType) {
            "podcast" -> {
                categoryVm.listPodcastSubcategories(categoryId)
            }
            "video" -> {
                categoryVm.listVideoSubcategories(categoryId)
            }
            "ebook" -> {
                categoryVm.listBookSubcategories(categoryId)
            }
            else -> {

            }
        }
    }


    /**
     * Dispatches exactly as onItemClick does, so both callbacks start the same subcategory load
     * for a given id and type.
     */
    override fun onCategoryOpened(categoryId: String?, contentType: String?) {
        categoryId ?: return
        when (contentType) {
            "podcast" -> {
                categoryVm.listPodcastSubcategories(categoryId)

            }
            "video" -> {
                categoryVm.listVideoSubcategories(categoryId)
            }
            "ebook" -> {
                categoryVm.listBookSubcategories(categoryId)
            }
            else -> {

            }
        }
    }

    companion object {
        const val initialState = 0
    }
}
