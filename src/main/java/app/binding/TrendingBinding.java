/*
 * Binds the trending section. bind looks up eight views under the root by id in a fixed order,
 * builds a nested DropdownMenuBinding from the dropdown_menu view, and returns a binding with the
 * two category text views, that dropdown binding and the trending list. The data, relativeLayout3,
 * textView and title lookups only have to succeed; their views are not kept. The first absent id
 * ends the search with a NullPointerException naming it.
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
 * View binding for the trending section: category labels, a dropdown menu and a list.
 */
public final class TrendingBinding {

    @NonNull
    public final TextView subCatText;

    @NonNull
    public final DropdownMenuBinding dropdownMenu;

    @NonNull
    public final TextView mainCatText;

    @NonNull
    public final RecyclerView trendingList;

    /**
     * Parameter order matches field order. subCatText and mainCatText share a type, so swapped
     * arguments would still compile and land in the wrong fields.
     */
    public TrendingBinding(@NonNull TextView subCatText,
                            @NonNull DropdownMenuBinding dropdownMenu,
                            @NonNull TextView mainCatText,
                            @NonNull RecyclerView trendingList) {

        this.subCatText = subCatText;
        this.dropdownMenu = dropdownMenu;
        this.mainCatText = mainCatText;
        this.trendingList = trendingList;
    }

    @NonNull
    public static TrendingBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the return while id still holds the id tried last. For example, with
        // SubCat and data present but dropdown_menu absent, id is R.id.dropdown_menu at the break
        // and the message names it.
        missingId: {
            id = R.id.SubCat;
            TextView subCatText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subCatText == null) {
                break missingId;
            }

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
            // Runs before mainCat is looked up, so a view missing inside the dropdown throws from
            // the nested bind with that inner id.
            DropdownMenuBinding binding_dropdownMenu = DropdownMenuBinding.bind(dropdownMenu);

            id = R.id.mainCat;
            TextView mainCatText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mainCatText == null) {
                break missingId;
            }

            id = R.id.recyclerViewTrending;
            RecyclerView trendingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (trendingList == null) {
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

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            // Reached only when all eight lookups succeed and the root cast holds.
            return new TrendingBinding(subCatText, binding_dropdownMenu, mainCatText, trendingList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
