/*
 * Holds the views of the fragment_sponsor_list layout: a LinearLayout root and the one
 * RecyclerView inside it. Both inflate and bind end in bind, which checks the required child
 * before it constructs anything.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class FragmentSponsorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerSponsor;

  public FragmentSponsorListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerSponsor) {
    this.rootView = rootView;
    this.recyclerSponsor = recyclerSponsor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSponsorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSponsorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater uses parent only to build the root's layout params and
    // still returns the inflated LinearLayout; a true value would return parent instead.
    View root = inflater.inflate(R.layout.fragment_sponsor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSponsorListBinding bind(@NonNull View rootView) {
    RecyclerView recyclerSponsor = ViewBindings.findChildViewById(rootView, R.id.recyclerSponsor);
    if (recyclerSponsor == null) {
      // The message gives the resource name of the missing id, so an object is never built with a
      // null list.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerSponsor)));
    }
    return new FragmentSponsorListBinding((LinearLayout) rootView, recyclerSponsor);
  }
}
