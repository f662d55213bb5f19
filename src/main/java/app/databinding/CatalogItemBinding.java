/*
 * Binding for layout_empty_list, whose LinearLayout root holds the txtPlaceholder text. Both
 * inflate overloads end in bind. bind looks the placeholder up by id and throws a
 * NullPointerException naming that id when it is absent.
 */
package app.databinding;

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

public final class CatalogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPlaceholder;

  public CatalogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView txtPlaceholder) {
    this.rootView = rootView;
    this.txtPlaceholder = txtPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the root is added to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatalogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, and
    // the root is added by hand below when asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatalogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtPlaceholder;
      TextView txtPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceholder == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other root throws ClassCastException here.
      return new CatalogItemBinding((LinearLayout) rootView, txtPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
