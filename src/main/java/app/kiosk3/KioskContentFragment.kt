/*
 * Shows a kiosk content page: a title, a filter bar, and an embedded list fragment placed in
 * fragmentContainer. The host activity must implement both ListCallbacks and KioskContentListener,
 * or attaching throws. A caller builds the fragment through create or createSimple. These set the
 * filter fields directly and put the page type, title and items in the arguments. onViewCreated
 * then reads those arguments, hides filter controls by page type, highlights the filters already
 * active and hands the items to the list fragment. The toggle, sort and reset buttons keep
 * firstFilter, secondFilter and sortDescending in step with the highlighted views, and they report
 * changes through KioskContentListener.
 */
package app.kiosk3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.KioskContentBinding
import app.media.getParcelableArrayListCompat
import app.content2.ContentModel
import app.events.ListCallbacks
import app.kiosk.KioskContentFragment as KioskListFragment
import com.telvatix.elibrary.android.R

class KioskContentFragment : Fragment() {

    private var hostListener: ListCallbacks? = null
    /**
     * Receives sort and filter changes. onAttach sets it to the host context, replacing any value
     * a caller assigned earlier.
     */
    @JvmField var listener: KioskContentListener? = null
    /**
     * Filled by onCreateView. Every binding!! below depends on onCreateView having finished first.
     */
    private var binding: KioskContentBinding? = null

    /**
     * These three are read from the arguments in onViewCreated. They stay null when create got
     * null initialData, because no arguments are set in that case.
     */
    private var pageType: String? = null
    private var initialContents: ArrayList<ContentModel>? = null
    private var title: String? = null

    /**
     * A non-empty value marks the category filter as active. Reset sets it to an empty string,
     * which every isNullOrEmpty check here treats the same as null.
     */
    @JvmField var firstFilter: String? = null
    @JvmField var secondFilter: String? = null
    /**
     * Sent to onRentFilterChanged when sortBtn is tapped, with null sent as false.
     */
    @JvmField var priceFlag: Boolean? = null

    /**
     * true means rentBtn is the selected toggle; false and null both mean showAllBtn. showAllBtn
     * and reset store null here, never false.
     */
    @JvmField var sortDescending: Boolean? = false

    /**
     * Whichever of rentBtn and showAllBtn currently carries the highlight. The rentBtn handler
     * reads it to put that view back into the bordered style first.
     */
    @JvmField var selectedButton: LinearLayout? = null

    /**
     * Both checks run on the same context. A host missing either interface throws here. The second
     * check runs only after hostListener has been set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is ListCallbacks) {
            hostListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement " + ListCallbacks::class.java)
        }
        if (context is KioskContentListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement " + KioskContentListener::class.java
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment manager adds the returned root to container.
        val view = inflater.inflate(R.layout.fragment_kiosk_content_list_container, container, false)
        // Look up the layout's views; the first missing one is reported
        val missingId = run {
            val bookFilterRent = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bookFilterRent)
                ?: return@run R.id.bookFilterRent
            // bookFilterSorting and fragmentContainer are only checked for presence and are not
            // kept in the binding. fragmentContainer is found again by id in the child transaction
            // at the end of onViewCreated.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.bookFilterSorting)
                ?: return@run R.id.bookFilterSorting
            val categoryBtn = ViewBindings.findChildViewById<LinearLayout>(view, R.id.categoryBtn)
                ?: return@run R.id.categoryBtn
            val categoryMoreImg = ViewBindings.findChildViewById<ImageView>(view, R.id.categoryMoreImg)
                ?: return@run R.id.categoryMoreImg
            val categoryTxt = ViewBindings.findChildViewById<TextView>(view, R.id.categoryTxt)
                ?: return@run R.id.categoryTxt
            val filterBar = ViewBindings.findChildViewById<LinearLayout>(view, R.id.filterBar)
                ?: return@run R.id.filterBar
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragmentContainer)
                ?: return@run R.id.fragmentContainer
            val rentBtn = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rentBtn)
                ?: return@run R.id.rentBtn
            val rentTxt = ViewBindings.findChildViewById<TextView>(view, R.id.rentTxt)
                ?: return@run R.id.rentTxt
            val resetBtn = ViewBindings.findChildViewById<TextView>(view, R.id.resetBtn)
                ?: return@run R.id.resetBtn
            val showAllBtn = ViewBindings.findChildViewById<LinearLayout>(view, R.id.showAllBtn)
                ?: return@run R.id.showAllBtn
            val sortBtn = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sortBtn)
                ?: return@run R.id.sortBtn
            val sortMoreImg = ViewBindings.findChildViewById<ImageView>(view, R.id.sortMoreImg)
                ?: return@run R.id.sortMoreImg
            val sortTxt = ViewBindings.findChildViewById<TextView>(view, R.id.sortTxt)
                ?: return@run R.id.sortTxt
            val totalTxt = ViewBindings.findChildViewById<TextView>(view, R.id.totalTxt)
                ?: return@run R.id.totalTxt
            val txtPageTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtPageTitle)
                ?: return@run R.id.txtPageTitle

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            val root = view as ConstraintLayout
            binding = KioskContentBinding(
                root, bookFilterRent, categoryBtn, categoryMoreImg, categoryTxt, filterBar,
                rentBtn, rentTxt, resetBtn, showAllBtn, sortBtn, sortMoreImg, sortTxt,
                totalTxt, txtPageTitle
            )
            // Returning from onCreateView inside run skips the throw below, so the run block
            // yields a value only when a lookup failed.
            return root
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the fragment has no arguments at all, all three fields keep their earlier values.
        this.arguments?.getParcelableArrayListCompat("initial-contents", ContentModel::class.java)
            ?.let { initialContents = it }
        this.arguments?.getString("page-type")?.let { pageType = it }
        this.arguments?.getString("page-title")?.let { title = it }

        binding!!.txtPageTitle.text = (title ?: "")

        // Each page type hides a different part of the filter row: filterBar removes the whole
        // row, while bookFilterRent and categoryBtn are single controls. For example,
        // "PrivateEbook" hides both bookFilterRent and categoryBtn. A null or unknown type falls
        // to else and forces bookFilterRent visible.
        when (pageType) {
            "Trend" -> {
                binding!!.bookFilterRent.visibility = View.GONE
            }
            "PrivateEbook" -> {
                binding!!.bookFilterRent.visibility = View.GONE
                binding!!.categoryBtn.visibility = View.GONE
            }
            "Publisher" -> {
                binding!!.filterBar.visibility = View.GONE
            }
            "Available" -> {
                binding!!.bookFilterRent.visibility = View.GONE
            }
            "PinCategory" -> {
                binding!!.categoryBtn.visibility = View.GONE
            }
            "PublisherContent" -> {
                binding!!.filterBar.visibility = View.GONE
            }
            else -> {
                binding!!.bookFilterRent.visibility = View.VISIBLE
            }
        }

        // A filter already active when the page opens gets the same background, #E3E3E3 tint and
        // black text and icon as a selected toggle.
        if (!firstFilter.isNullOrEmpty()) {
            binding!!.categoryBtn.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_dashboard_total_book
            )
            binding!!.categoryBtn.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
            binding!!.categoryTxt.setTextColor(Color.BLACK)

            val imageColor = ColorStateList.valueOf(Color.parseColor("#000000"))
            binding!!.categoryMoreImg.imageTintList = imageColor
        }
        if (!secondFilter.isNullOrEmpty()) {
            binding!!.sortBtn.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_dashboard_total_book
            )
            binding!!.sortBtn.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
            binding!!.sortTxt.setTextColor(Color.BLACK)

            val imageColor = ColorStateList.valueOf(Color.parseColor("#000000"))
            binding!!.sortMoreImg.imageTintList = imageColor
        }

        // Exactly one of rentBtn and showAllBtn starts highlighted and recorded in selectedButton,
        // and a null sortDescending selects showAllBtn. showAllBtn's label is totalTxt, which is
        // why that text colour is set.
        if (sortDescending == true) {
            selectedButton = binding!!.rentBtn
            binding!!.rentBtn.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_dashboard_total_book
            )
            binding!!.rentBtn.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
            binding!!.rentTxt.setTextColor(Color.BLACK)
        } else {
            selectedButton = binding!!.showAllBtn
            binding!!.showAllBtn.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_dashboard_total_book
            )
            binding!!.showAllBtn.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
            binding!!.totalTxt.setTextColor(Color.BLACK)
        }

        // resetBtn gets #5B5B5B text only when no filter and no descending sort is active, and
        // #E3E3E3 as soon as any is. This matches the no-op condition in its click handler. For
        // example, firstFilter null with secondFilter "x" gives #E3E3E3.
        if (firstFilter.isNullOrEmpty()) {
            if (secondFilter.isNullOrEmpty() &&
                (sortDescending == false || sortDescending == null)
            ) {
                binding!!.resetBtn.setTextColor(Color.parseColor("#5B5B5B"))
            } else {
                binding!!.resetBtn.setTextColor(Color.parseColor("#E3E3E3"))
            }

        } else {
            binding!!.resetBtn.setTextColor(Color.parseColor("#E3E3E3"))
        }

        // The category dialog opens with the current category selected; the sortBtn handler below
        // turns a null priceFlag into false.
        binding!!.categoryBtn.setOnClickListener(app.library.details.ActionClickListener(1, this))

        // sortBtn reports priceFlag without changing it, and a null flag is sent as false.
        binding!!.sortBtn.setOnClickListener {
            listener?.onRentFilterChanged(priceFlag ?: false)
        }

        // First returns the previously highlighted toggle to bg_white_border with a #000000 tint,
        // then highlights rentBtn, stores true and reports it. For example, with showAllBtn
        // selected, showAllBtn is restyled and onSortFilterChanged(true) is sent.
        binding!!.rentBtn.setOnClickListener {
            selectedButton?.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#000000"))
            selectedButton?.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.bg_white_border)
            if (selectedButton == binding!!.rentBtn) {
                binding!!.rentTxt.setTextColor(Color.BLACK)
            } else {
                binding!!.totalTxt.setTextColor(Color.BLACK)
            }

            binding!!.rentBtn.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_dashboard_total_book
            )
            binding!!.rentBtn.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
            binding!!.rentTxt.setTextColor(Color.BLACK)

            sortDescending = true

            selectedButton = binding!!.rentBtn

            // selectedButton is rentBtn at this point, so this applies the same highlight to
            // rentBtn and the rentTxt branch is taken.
            selectedButton?.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
            selectedButton?.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_dashboard_total_book
            )
            if (selectedButton == binding!!.rentBtn) {
                binding!!.rentTxt.setTextColor(Color.BLACK)
            } else {
                binding!!.totalTxt.setTextColor(Color.BLACK)
            }

            listener?.onSortFilterChanged(sortDescending ?: false)

        }

        // Restyles rentBtn directly rather than through selectedButton, then highlights
        // showAllBtn. sortDescending becomes null, so the elvis sends onSortFilterChanged(false).
        binding!!.showAllBtn.setOnClickListener {
            binding!!.rentBtn.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#000000"))
            binding!!.rentBtn.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.bg_white_border)
            binding!!.rentTxt.setTextColor(Color.BLACK)

            sortDescending = null

            selectedButton = binding!!.showAllBtn

            selectedButton?.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
            selectedButton?.background = ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bg_dashboard_total_book
            )
            if (selectedButton == binding!!.rentBtn) {
                binding!!.rentTxt.setTextColor(Color.BLACK)
            } else {
                binding!!.totalTxt.setTextColor(Color.BLACK)
            }

            listener?.onSortFilterChanged(sortDescending ?: false)
        }

        // Nothing is sent when no filter and no descending sort is active. Otherwise the fields
        // are cleared and both callbacks receive null, unlike the false the toggle handlers send.
        // The view highlights are not changed by this handler.
        binding!!.resetBtn.setOnClickListener {
            if (firstFilter.isNullOrEmpty() && secondFilter.isNullOrEmpty() && (sortDescending == null || sortDescending == false)) {
                return@setOnClickListener
            } else {
                firstFilter = ""
                secondFilter = ""
                sortDescending = null
                listener?.onSortFilterChanged(null)
                listener?.onRentFilterChanged(null)
            }
        }

        // Copied into locals so the mutable nullable fields can be smart-cast and each read once.
        val contents = initialContents
        val pageType = pageType

        // KioskListFragment is app.kiosk.KioskContentFragment under an import alias, a different
        // class from this one.
        val fragment = KioskListFragment()

        if (contents != null) {
            // Only pass non-empty initial data to the list fragment
            val initialData = contents.toList().ifEmpty { null }
            // An empty list becomes null, so the list fragment then gets no arguments at all, the
            // same as when no contents arrived.
            if (initialData != null) {
                val args = Bundle().apply {
                    putString("page-type", pageType)
                    // The items go under "kiosk-content-list-initial-data", a different key from
                    // this fragment's "initial-contents". pageType may be null here.
                    putParcelableArrayList("kiosk-content-list-initial-data", ArrayList(initialData))
                }
                fragment.arguments = args
            }
        }

        // replace removes whatever fragment already sits in fragmentContainer, so each
        // onViewCreated leaves one new list fragment there.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    companion object KioskContentFactory {
        const val DEFAULT_FLAGS = 0

        /**
         * The filter and sort values go into fields, not the Bundle. Only the page type, title and
         * items are stored as arguments, and only when initialData is non-null. For example,
         * create(null, "Trend", "T", ...) sets no arguments, so onViewCreated shows an empty title
         * and takes the else branch for the page type.
         */
        fun create(
            initialData: List<ContentModel>?, type: String,
            title: String, firstKey: String?, firstValue: Int?, secondKey: String?,
            secondValue: Boolean?, sort: Boolean?
        ): KioskContentFragment {
            val fragment = KioskContentFragment()

            fragment.firstFilter = firstKey
            fragment.secondFilter = secondKey
            fragment.priceFlag = secondValue
            fragment.sortDescending = sort

            if (initialData != null) {
                val bundle = Bundle().apply {
                    putString("page-type", type)
                    putString("page-title", title)
                    putParcelableArrayList("initial-contents", ArrayList(initialData))
                }
                fragment.arguments = bundle
            }

            return fragment

        }

        /**
         * Delegates to create with every filter and sort value null, so the page opens with no
         * active filter and showAllBtn selected.
         */
        fun createSimple(
            initialData: List<ContentModel>?,
            pageType: String,
            name: String
        ): KioskContentFragment = create(initialData, pageType, name, null, null, null, null, null)
    }

    /**
     * Both callbacks receive null from the reset handler. The toggle handlers and sortBtn send
     * non-null values.
     */
    interface KioskContentListener {
        fun onSortFilterChanged(priceSort: Boolean?)
        fun onRentFilterChanged(priceSort: Boolean?)
    }
}
