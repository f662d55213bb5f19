/*
 * Inflates the video item layout and binds three required children: the cover image and the
 * duration and time-left texts. Every path through inflate ends in bind, which checks the views in
 * a fixed order and throws NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtTimeLeft;

  public ItemVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover, @NonNull TextView txtDuration, @NonNull TextView txtTimeLeft) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.txtDuration = txtDuration;
    this.txtTimeLeft = txtTimeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the item root itself, and the optional addView then attaches it.
    // A caller that passes attachToParent false keeps control of when the root joins the parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }
      // Reached only once imgCover has been found. If txtDuration is absent, id stays at
      // R.id.txtDuration and the thrown message names it.
      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }
      id = R.id.txtTimeLeft;
      TextView txtTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLeft == null) {
        break missingId;
      }
      // The root must be a LinearLayout; otherwise the cast throws ClassCastException even after
      // all three lookups have passed.
      return new ItemVideoBinding((LinearLayout) rootView, imgCover, txtDuration, txtTimeLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
