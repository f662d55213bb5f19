/*
 * Binds one row layout: a LinearLayout root with a CheckBox and a TextView title. The inflate
 * overloads feed into bind, which checks check first and then title. The first of them that is
 * missing is reported, and the binding is built only when both are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class StreamSettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView title;

  public StreamSettingsItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached and parentless, so the caller must attach the row itself, for example from an
    // adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamSettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static StreamSettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A parent passed here only supplies layout params; attachment is left to the branch below.
    View root = inflater.inflate(R.layout.stream_settings_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      // Checked before title, so when both are missing the error names R.id.check.
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }
      id = R.id.title;
      // Reached only after check was found; id now refers to title for the error path.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Casts the root, which throws ClassCastException if the layout root is not a LinearLayout.
      return new StreamSettingsItemBinding((LinearLayout) rootView, check, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
