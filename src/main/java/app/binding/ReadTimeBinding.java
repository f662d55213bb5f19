/*
 * Binds the read-time section. bind finds seven views under the root by id, builds a nested
 * DropdownMenuBinding from the dropdown_menu view, and returns a binding that keeps only that
 * nested binding and the read-time list. The other five lookups act as presence checks: if any of
 * them is missing, the bind still fails. Any absent id ends in a NullPointerException naming it.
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
 * View binding for the read-time section: a dropdown menu and a list.
 */
public final class ReadTimeBinding {

  @NonNull
  public final DropdownMenuBinding dropdownMenu;

  @NonNull
  public final RecyclerView readTimeList;

  public ReadTimeBinding(@NonNull DropdownMenuBinding dropdownMenu,
                          @NonNull RecyclerView readTimeList) {

    this.dropdownMenu = dropdownMenu;
    this.readTimeList = readTimeList;
  }

  @NonNull
  public static ReadTimeBinding bind(@NonNull View rootView) {
    int id;
    // A break carries id, which holds the id tried last, down to the throw.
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
      // The nested bind runs before the list lookup. So a view missing inside the dropdown is
      // reported by its own id, even when recyclerViewReadTime is missing too. The dropdown's root
      // must also be a ConstraintLayout.
      DropdownMenuBinding binding_dropdownMenu = DropdownMenuBinding.bind(dropdownMenu);

      id = R.id.recyclerViewReadTime;
      RecyclerView readTimeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (readTimeList == null) {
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

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new ReadTimeBinding(binding_dropdownMenu, readTimeList);
    }
    // Reached only after a break; the message names the first view in lookup order that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
