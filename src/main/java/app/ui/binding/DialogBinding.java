/*
 * Inflates the dialog layout and binds its seven child views (an indicator View, a cover image and
 * five text lines) to a LinearLayout root. bind checks each id in order and throws naming the
 * first one absent, so a returned binding has every field set.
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

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtVideoTitle;

  @NonNull
  public final TextView txtChannel;

  @NonNull
  public final TextView txtViews;

  @NonNull
  public final TextView txtUploadDate;

  public DialogBinding(@NonNull LinearLayout rootView, @NonNull View indicator, @NonNull ImageView imgCover, @NonNull TextView txtTime, @NonNull TextView txtVideoTitle, @NonNull TextView txtChannel, @NonNull TextView txtViews, @NonNull TextView txtUploadDate) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.imgCover = imgCover;
    this.txtTime = txtTime;
    this.txtVideoTitle = txtVideoTitle;
    this.txtChannel = txtChannel;
    this.txtViews = txtViews;
    this.txtUploadDate = txtUploadDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params for the root.
   */
  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater; attachment is done by addView, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried when a lookup breaks out; e.g. if txtChannel is absent, indicator
    // through txtVideoTitle have already resolved and the message names txtChannel.
    missingId: {
      id = R.id.indicator;
      // A missing id yields null and breaks out, but a present view of the wrong type throws
      // ClassCastException at the typed assignment.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }
      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }
      id = R.id.txtVideoTitle;
      TextView txtVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoTitle == null) {
        break missingId;
      }
      id = R.id.txtChannel;
      TextView txtChannel = ViewBindings.findChildViewById(rootView, id);
      if (txtChannel == null) {
        break missingId;
      }
      id = R.id.txtViews;
      TextView txtViews = ViewBindings.findChildViewById(rootView, id);
      if (txtViews == null) {
        break missingId;
      }
      id = R.id.txtUploadDate;
      TextView txtUploadDate = ViewBindings.findChildViewById(rootView, id);
      if (txtUploadDate == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new DialogBinding((LinearLayout) rootView, indicator, imgCover, txtTime, txtVideoTitle, txtChannel, txtViews, txtUploadDate);
    }
    // getResourceName renders the failing id as its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
