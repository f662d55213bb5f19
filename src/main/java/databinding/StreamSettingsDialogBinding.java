/*
 * Binds a layout with a LinearLayout root and a single RecyclerView, speedList. The inflate
 * overloads differ only in defaults and all end in bind. So a binding exists only once speedList
 * has been found and the root has been cast.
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

public final class StreamSettingsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView speedList;

  public StreamSettingsDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView speedList) {
    this.rootView = rootView;
    this.speedList = speedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root keeps only the layout params declared in its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static StreamSettingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that a parent can lend layout params without the inflater adding the
    // view; the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.stream_settings_dialog, parent, false);
    if (attachToParent) {
      // Runs only when asked; with a null parent and attachToParent true it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamSettingsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.speedList;
      // Matches only below the root's children; a RecyclerView that was itself the root would not
      // be found.
      RecyclerView speedList = ViewBindings.findChildViewById(rootView, id);
      if (speedList == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new StreamSettingsDialogBinding((LinearLayout) rootView, speedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
