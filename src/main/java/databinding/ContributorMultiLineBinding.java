/*
 * Binds the contributor_multi_line layout with the same two ids, label and name, that
 * contributor_item uses. Code that only sets text can therefore fill either row the same way. bind
 * fails on the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class ContributorMultiLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView name;

  public ContributorMultiLineBinding(@NonNull LinearLayout rootView, @NonNull TextView label, @NonNull TextView name) {
    this.rootView = rootView;
    this.label = label;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributorMultiLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributorMultiLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, then added to parent only when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.contributor_multi_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributorMultiLineBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id last tried, so a break reports label before name.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ContributorMultiLineBinding((LinearLayout) rootView, label, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing id's resource, which shows which layout variant lacks it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
