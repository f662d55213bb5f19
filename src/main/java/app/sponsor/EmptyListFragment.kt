/*
 * Inflates a fixed placeholder layout for an empty list and checks that its text view is present,
 * failing at view creation if the layout lacks it; the fragment keeps no state or arguments.
 */
package app.sponsor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.telvatix.elibrary.android.R

class EmptyListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_empty_list_placeholder, container, false)
        // The text view is only checked, never kept, so the text shown is whatever the layout
        // defines.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.txtEmptyListPlaceholder) == null) {
            val resourceName = view.resources.getResourceName(R.id.txtEmptyListPlaceholder)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return view as FrameLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
