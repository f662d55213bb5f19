/*
 * Binds the font family list item layout to its bottom line, sample text and title. inflate
 * creates the layout from R.layout.font_family_item and passes its root to bind. bind finds the
 * three children by id and throws, naming the first one missing. bind alone serves a view that was
 * inflated elsewhere.
 */
package com.telvatix.elibrary.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class FontFamilyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomLine;

  @NonNull
  public final TextView txtSample;

  @NonNull
  public final TextView txtTitle;

  public FontFamilyItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomLine, @NonNull TextView txtSample, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.txtSample = txtSample;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontFamilyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent LayoutParams to be applied to,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontFamilyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root take LayoutParams from it, while
    // still returning the root itself rather than the parent.
    View root = inflater.inflate(R.layout.font_family_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontFamilyItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first missing child. The
    // lookups run bottomLine, then txtSample, then txtTitle.
    missingId: {
      id = R.id.bottomLine;
      FrameLayout bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }
      id = R.id.txtSample;
      TextView txtSample = ViewBindings.findChildViewById(rootView, id);
      if (txtSample == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      return new FontFamilyItemBinding((LinearLayout) rootView, bottomLine, txtSample, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
