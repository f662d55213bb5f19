/*
 * Binds one stream settings menu row: a LinearLayout holding an icon, a label, a dot and the
 * active value text. There is no inflate, so the row must be inflated by its user and passed to
 * bind. bind finds the four children in order and throws with the first missing id. The
 * constructor accepts views that were already found.
 */
package com.telvatix.elibrary.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class StreamSettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMenuIcon;

  @NonNull
  public final TextView txtMenuLabel;

  @NonNull
  public final TextView txtDot;

  @NonNull
  public final TextView txtActiveValue;

  public StreamSettingsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMenuIcon,
      @NonNull TextView txtMenuLabel, @NonNull TextView txtDot, @NonNull TextView txtActiveValue) {
    this.rootView = rootView;
    this.imgMenuIcon = imgMenuIcon;
    this.txtMenuLabel = txtMenuLabel;
    this.txtDot = txtDot;
    this.txtActiveValue = txtActiveValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view currently sought, so a break reports that view. imgMenuIcon is checked
    // first and txtActiveValue last.
    missingId: {
      id = R.id.imgMenuIcon;
      ImageView imgMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuIcon == null) {
        break missingId;
      }
      id = R.id.txtMenuLabel;
      TextView txtMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMenuLabel == null) {
        break missingId;
      }
      id = R.id.txtDot;
      TextView txtDot = ViewBindings.findChildViewById(rootView, id);
      if (txtDot == null) {
        break missingId;
      }
      id = R.id.txtActiveValue;
      TextView txtActiveValue = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveValue == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails at this cast.
      return new StreamSettingsItemBinding((LinearLayout) rootView, imgMenuIcon, txtMenuLabel,
          txtDot, txtActiveValue);
    }
    // Only reached by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
