/*
 * Shows a dialog of category tiles that the user picks from to filter the kiosk list, and reports
 * the choice to the host. onAttach takes the host as the listener, and onCreateView builds the
 * binding from the inflated layout. onViewCreated then reads the categories already loaded in the
 * activity-scoped KioskViewModel. It names or hides each of the 30 tiles by a fixed id table,
 * highlights the tile whose text equals selectedCategory, and wires the click handlers. The
 * binding exists only between onCreateView and onDestroyView.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.telvatix.elibrary.android.R
import app.binding.CategoryDialogBinding
import kiosk.KioskViewModel
import kiosk.KioskViewModelFactory

class CategoryFilterDialogFragment : DialogFragment() {
    /**
     * Holds the highlighted tile; it is set during onViewCreated when a tile's text equals
     * selectedCategory.
     */
    @JvmField var selectedView: TextView? = null
    /**
     * Matched against tile text, not id, so it must equal the loaded category name exactly; when
     * null, no tile is highlighted.
     */
    @JvmField var selectedCategory: String? = null
    /**
     * Assigned in onAttach from the host, so it is non-null once attached.
     */
    @JvmField var listener: CategoryFilterListener? = null
    /**
     * Non-null only from onCreateView to onDestroyView; every binding!! use must fall inside that
     * window or it throws.
     */
    var binding: CategoryDialogBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requiring the host to implement the callback makes a wrongly hosted dialog fail at
        // attach rather than silently drop the selection.
        if (context is CategoryFilterListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement CategoryFilterListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the returned root is attached by the fragment
        // machinery.
        val view = inflater.inflate(R.layout.fragment_sorting_category_dialog, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun findRequired(id: Int): View = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // Each lookup throws with the resource name if the layout lacks the id, and each cast
        // assumes the view's type in the layout.
        val allCat = findRequired(R.id.allCat) as TextView
        val cat1 = findRequired(R.id.cat1) as TextView
        val cat10 = findRequired(R.id.cat10) as TextView
        val cat11 = findRequired(R.id.cat11) as TextView
        val cat12 = findRequired(R.id.cat12) as TextView
        val cat13 = findRequired(R.id.cat13) as TextView
        val cat14 = findRequired(R.id.cat14) as TextView
        val cat15 = findRequired(R.id.cat15) as TextView
        val cat16 = findRequired(R.id.cat16) as TextView
        val cat17 = findRequired(R.id.cat17) as TextView
        val cat18 = findRequired(R.id.cat18) as TextView
        val cat19 = findRequired(R.id.cat19) as TextView
        val cat2 = findRequired(R.id.cat2) as TextView
        val cat20 = findRequired(R.id.cat20) as TextView
        val cat21 = findRequired(R.id.cat21) as TextView
        val cat22 = findRequired(R.id.cat22) as TextView
        val cat23 = findRequired(R.id.cat23) as TextView
        val cat24 = findRequired(R.id.cat24) as TextView
        val cat25 = findRequired(R.id.cat25) as TextView
        val cat26 = findRequired(R.id.cat26) as TextView
        val cat27 = findRequired(R.id.cat27) as TextView
        val cat28 = findRequired(R.id.cat28) as TextView
        val cat29 = findRequired(R.id.cat29) as TextView
        val cat3 = findRequired(R.id.cat3) as TextView
        val cat30 = findRequired(R.id.cat30) as TextView
        val cat4 = findRequired(R.id.cat4) as TextView
        val cat5 = findRequired(R.id.cat5) as TextView
        val cat6 = findRequired(R.id.cat6) as TextView
        val cat7 = findRequired(R.id.cat7) as TextView
        val cat8 = findRequired(R.id.cat8) as TextView
        val cat9 = findRequired(R.id.cat9) as TextView
        val close = findRequired(R.id.close) as LinearLayout

        // Arguments follow the binding constructor's parameter order, in which cat10 comes right
        // after cat1. Since every tile is a TextView, reordering them would compile but swap
        // tiles.
        binding = CategoryDialogBinding(
            view as FrameLayout,
            allCat, cat1, cat10, cat11, cat12,
            cat13, cat14, cat15, cat16, cat17,
            cat18, cat19, cat2, cat20, cat21,
            cat22, cat23, cat24, cat25, cat26,
            cat27, cat28, cat29, cat3, cat30,
            cat4, cat5, cat6, cat7, cat8,
            cat9, close
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog holds no views after they are destroyed.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Set in onStart, because the dialog window exists only after the dialog is created.
            setWindowAnimations(R.style.DialogFragmentAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_16)
        // Ordered cat1 to cat30, so position i pairs with ids[i] below.
        val textViews: List<TextView> = listOf(
            binding!!.cat1,
            binding!!.cat2,
            binding!!.cat3,
            binding!!.cat4,
            binding!!.cat5,
            binding!!.cat6,
            binding!!.cat7,
            binding!!.cat8,
            binding!!.cat9,
            binding!!.cat10,
            binding!!.cat11,
            binding!!.cat12,
            binding!!.cat13,
            binding!!.cat14,
            binding!!.cat15,
            binding!!.cat16,
            binding!!.cat17,
            binding!!.cat18,
            binding!!.cat19,
            binding!!.cat20,
            binding!!.cat21,
            binding!!.cat22,
            binding!!.cat23,
            binding!!.cat24,
            binding!!.cat25,
            binding!!.cat26,
            binding!!.cat27,
            binding!!.cat28,
            binding!!.cat29,
            binding!!.cat30
        )

        // Paired by position with textViews: cat1 takes id 1, cat2 takes 4, cat11 takes 2 and
        // cat30 takes 112. The list must hold at least 30 entries or ids[i] throws.
        val ids: List<Int> =
            listOf(
                1,
                4,
                9,
                12,
                59,
                64,
                67,
                73,
                76,
                88,
                2,
                5,
                10,
                19,
                61,
                65,
                68,
                74,
                78,
                101,
                3,
                7,
                11,
                49,
                62,
                66,
                69,
                75,
                82,
                112
            )
        // Each tile shows the kiosk category of its id, as the kiosk loaded them; a tile whose id the
        // kiosk lacks is hidden.
        val loaded = ViewModelProvider(requireActivity(), KioskViewModelFactory())[KioskViewModel::class.java]
            .magazineList.value?.data?.categories?.filterNotNull().orEmpty()
        // firstOrNull keeps the first category for a duplicated catId. If the view model has no
        // data yet, loaded is empty and all 30 tiles are hidden.
        textViews.forEachIndexed { i, textView ->
            val category = loaded.firstOrNull { it.catId == ids[i] }
            textView.text = category?.catName.orEmpty()
            textView.visibility = if (category == null) View.GONE else View.VISIBLE
        }
        // Counts in step with textViews, so each click handler gets the tile's own position into
        // ids.
        var index = 0
        for (textView in textViews) {
            // Every matching tile is highlighted with a grey tint and black text, while
            // selectedView keeps the last one matched.
            if (textView.text == selectedCategory) {
                selectedView = textView
                selectedView!!.setBackgroundResource(R.drawable.bg_timer_selected)
                selectedView?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
                selectedView?.setTextColor(Color.BLACK)
            }
            textView.setOnClickListener(
                CategoryClickListener(
                    this,
                    textView,
                    ids,
                    index
                )
            )
            index++
        }

        // The all-categories tile reports null for both id and name, which tells the host to clear
        // the filter.
        binding!!.allCat.setOnClickListener {
            listener?.onCategorySelected(null, null)
            dialog?.dismiss()
        }

        // Closing dismisses the dialog without calling the listener, so the current filter stays.
        binding!!.close.setOnClickListener {
            dialog?.dismiss()
        }
    }

    /**
     * Both arguments are null when the all-categories tile is chosen.
     */
    interface CategoryFilterListener {
        fun onCategorySelected(categoryId: Int?, categoryName: String?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
