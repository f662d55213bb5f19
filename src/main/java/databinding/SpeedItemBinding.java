/*
 * Wraps the speed_item row, a LinearLayout with a selection icon and a speed text. Every inflate
 * overload funnels into the three-argument form and then into bind. bind throws on the first
 * missing child, so a built object never holds a null view.
 */
package databinding;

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

public final class SpeedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView speedText;

  public SpeedItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectedIcon, @NonNull TextView speedText) {
    this.rootView = rootView;
    this.selectedIcon = selectedIcon;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Passing a parent while keeping attachment off lets the inflater apply the root's XML size as
    // layout params for that parent type. This suits containers that add the row themselves.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static SpeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.speed_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView on null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }
      id = R.id.speedText;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }
      return new SpeedItemBinding((LinearLayout) rootView, selectedIcon, speedText);
    }
    // Reached only after a break, with id still set to whichever of selectedIcon or speedText was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
