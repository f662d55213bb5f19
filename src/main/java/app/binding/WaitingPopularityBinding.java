/*
 * Binds the waiting-popularity section. bind looks up five views under the root by id, builds a
 * nested DropdownMenuBinding from the dropdown_menu view, and returns a binding holding the root,
 * that dropdown binding and the list. The data, relativeLayout3 and textView lookups only have to
 * succeed. Unlike the read-time and trending bindings, this one stores the root itself, cast to
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.telvatix.elibrary.android.R;

/**
 * View binding for the waiting-popularity section: a dropdown menu and a list.
 */
public final class WaitingPopularityBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DropdownMenuBinding dropdownMenu;

    @NonNull
    public final RecyclerView waitingList;

    public WaitingPopularityBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull DropdownMenuBinding dropdownMenu,
                                     @NonNull RecyclerView waitingList) {
        this.rootLayout = rootView;

        this.dropdownMenu = dropdownMenu;
        this.waitingList = waitingList;
    }

    @NonNull
    public static WaitingPopularityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.data;
            TextView data = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (data == null) {
                break missingId;
            }

            id = R.id.dropdown_menu;
            View dropdownMenu = ViewBindings.findChildViewById(rootView, id);
            if (dropdownMenu == null) {
                break missingId;
            }
            // The nested bind runs before the list lookup, so a view missing inside the dropdown
            // is reported first, by its inner id.
            DropdownMenuBinding binding_dropdownMenu = DropdownMenuBinding.bind(dropdownMenu);

            id = R.id.recyclerViewWaitingPopularity;
            RecyclerView waitingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (waitingList == null) {
                break missingId;
            }

            id = R.id.relativeLayout3;
            RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, this throws ClassCastException, after all
            // five lookups have passed.
            return new WaitingPopularityBinding((ConstraintLayout) rootView, binding_dropdownMenu, waitingList);
        }
        // Reached after a break; id names the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
