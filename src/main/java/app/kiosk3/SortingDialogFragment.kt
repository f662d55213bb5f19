/*
 * Shows a dialog of six sort choices, three keys each in ascending and descending order, and
 * reports the user's pick to the host. onAttach requires the host to implement SortFilterListener.
 * The caller sets sortKey and ascending before the view is created, and onViewCreated highlights
 * the matching choice and wires every button. A choice calls onSortSelected with its key and
 * direction, then dismisses. Reset and close dismiss without calling the listener.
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
import androidx.viewbinding.ViewBindings
import app.binding.FilterBinding
import com.telvatix.elibrary.android.R

class SortingDialogFragment() : DialogFragment() {

    /**
     * type is one of "StartDate", "RentAmount" or "WaitingAmount", and the buttons here pass only
     * true or false for isAscending.
     */
    interface SortFilterListener {
        fun onSortSelected(type: String, isAscending: Boolean?)
    }

    @JvmField var listener: SortFilterListener? = null

    /**
     * Only "RentAmount", "WaitingAmount" or "StartDate" highlights a choice; null or any other
     * value highlights nothing.
     */
    @JvmField var sortKey: String? = null
    /**
     * false selects the descending button of the current key; true and null both select the
     * ascending one.
     */
    @JvmField var ascending: Boolean? = null
    /**
     * Set only when sortKey matches one of the three keys, and stays null otherwise.
     */
    @JvmField var selectedView: TextView? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FilterBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces any listener a caller assigned; a host without the interface makes attaching
        // throw.
        if (context is SortFilterListener) listener = context
        else throw RuntimeException("$context must implement SortFilterListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_sorting_by_dialog, container, false)
        // Look up the layout's views; the first missing one is reported
        val missingId = run {
            val bookAscBtn = ViewBindings.findChildViewById<TextView>(view, R.id.bookAscBtn)
                ?: return@run R.id.bookAscBtn
            val bookDesBtn = ViewBindings.findChildViewById<TextView>(view, R.id.bookDesBtn)
                ?: return@run R.id.bookDesBtn
            val close = ViewBindings.findChildViewById<LinearLayout>(view, R.id.close)
                ?: return@run R.id.close
            val rentAscBtn = ViewBindings.findChildViewById<TextView>(view, R.id.rentAscBtn)
                ?: return@run R.id.rentAscBtn
            val rentDesBtn = ViewBindings.findChildViewById<TextView>(view, R.id.rentDesBtn)
                ?: return@run R.id.rentDesBtn
            val resetBtn = ViewBindings.findChildViewById<TextView>(view, R.id.resetBtn)
                ?: return@run R.id.resetBtn
            val timeAscBtn = ViewBindings.findChildViewById<TextView>(view, R.id.timeAscBtn)
                ?: return@run R.id.timeAscBtn
            val timeDesBtn = ViewBindings.findChildViewById<TextView>(view, R.id.timeDesBtn)
                ?: return@run R.id.timeDesBtn

            // The cast assumes the layout root is a FrameLayout; any other root type throws
            // ClassCastException.
            val root = view as FrameLayout
            binding = FilterBinding(
                root, bookAscBtn, bookDesBtn, close, rentAscBtn, rentDesBtn,
                resetBtn, timeAscBtn, timeDesBtn
            )
            // Returning here skips the throw below, so the run block yields an id only when a
            // lookup failed.
            return root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog's window exists by then. The safe calls skip it
        // when there is no dialog.
        dialog?.window?.setWindowAnimations(R.style.DialogFragmentAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // binding!! below relies on onCreateView having built the binding for this view.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_16)

        with(binding!!) {

            // For example, sortKey "StartDate" with ascending null highlights timeAscBtn, and with
            // false it highlights timeDesBtn.
            when (sortKey) {
                "RentAmount" -> {
                    if (ascending == false) {
                        selectedView = rentDesBtn
                        rentDesBtn.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
                        rentDesBtn.setTextColor(Color.BLACK)
                    } else {
                        selectedView = rentAscBtn
                        rentAscBtn.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
                        rentAscBtn.setTextColor(Color.BLACK)
                    }
                }
                "WaitingAmount" -> {
                    if (ascending == false) {
                        selectedView = bookDesBtn
                        bookDesBtn.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
                        bookDesBtn.setTextColor(Color.BLACK)
                    } else {
                        selectedView = bookAscBtn
                        bookAscBtn.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
                        bookAscBtn.setTextColor(Color.BLACK)
                    }
                }
                "StartDate" -> {
                    if (ascending == false) {
                        selectedView = timeDesBtn
                        timeDesBtn.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
                        timeDesBtn.setTextColor(Color.BLACK)
                    } else {
                        selectedView = timeAscBtn
                        timeAscBtn.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#E3E3E3"))
                        timeAscBtn.setTextColor(Color.BLACK)
                    }
                }
            }

            // Each choice button passes a fixed key and direction. The keys match those in the
            // when above, so reopening with the reported values highlights the same button.
            timeDesBtn.setOnClickListener {
                listener?.onSortSelected("StartDate", false)
                dismiss()
            }
            timeAscBtn.setOnClickListener {
                listener?.onSortSelected("StartDate", true)
                dismiss()
            }
            rentDesBtn.setOnClickListener {
                listener?.onSortSelected("RentAmount", false)
                dismiss()
            }
            rentAscBtn.setOnClickListener {
                listener?.onSortSelected("RentAmount", true)
                dismiss()
            }
            bookDesBtn.setOnClickListener {
                listener?.onSortSelected("WaitingAmount", false)
                dismiss()
            }
            bookAscBtn.setOnClickListener {
                listener?.onSortSelected("WaitingAmount", true)
                dismiss()
            }
            // Clears only this dialog's fields. The listener is not called, so the host's sort is
            // not changed by reset.
            resetBtn.setOnClickListener {
                sortKey = null
                ascending = null
                dismiss()
            }
            // Closes without reporting anything to the listener.
            close.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
