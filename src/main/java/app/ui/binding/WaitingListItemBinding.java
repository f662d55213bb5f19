/*
 * Turns a list row layout into a binding whose fields point at its button, two images and five
 * text views. Either call inflate, which creates the layout and then calls bind, or pass an
 * already-inflated row to bind. bind looks up every required view by id and fails at once on the
 * first one it cannot find. A binding is therefore only built with all eight child views present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class WaitingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRent;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView txtBookAuthor;

  @NonNull
  public final TextView txtBookTitle;

  @NonNull
  public final TextView txtExpired;

  @NonNull
  public final TextView txtQueue;

  @NonNull
  public final TextView txtQueueLabel;

  public WaitingListItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnRent, @NonNull ImageView imgCover, @NonNull ImageView imgTag, @NonNull TextView txtBookAuthor, @NonNull TextView txtBookTitle, @NonNull TextView txtExpired, @NonNull TextView txtQueue, @NonNull TextView txtQueueLabel) {
    this.rootView = rootView;
    this.btnRent = btnRent;
    this.imgCover = imgCover;
    this.imgTag = imgTag;
    this.txtBookAuthor = txtBookAuthor;
    this.txtBookTitle = txtBookTitle;
    this.txtExpired = txtExpired;
    this.txtQueue = txtQueue;
    this.txtQueueLabel = txtQueueLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no LayoutParams from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here the parent only supplies LayoutParams; attaching is done below by hand. With
    // attachToParent true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.waiting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the missing view. The checks
    // run in field order and stop at the first gap.
    missingId: {
      id = R.id.btnRent;
      Button btnRent = ViewBindings.findChildViewById(rootView, id);
      if (btnRent == null) {
        break missingId;
      }
      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }
      id = R.id.imgTag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }
      id = R.id.txtBookAuthor;
      TextView txtBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtBookAuthor == null) {
        break missingId;
      }
      id = R.id.txtBookTitle;
      TextView txtBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBookTitle == null) {
        break missingId;
      }
      id = R.id.txtExpired;
      TextView txtExpired = ViewBindings.findChildViewById(rootView, id);
      if (txtExpired == null) {
        break missingId;
      }
      id = R.id.txtQueue;
      TextView txtQueue = ViewBindings.findChildViewById(rootView, id);
      if (txtQueue == null) {
        break missingId;
      }
      id = R.id.txtQueueLabel;
      TextView txtQueueLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtQueueLabel == null) {
        break missingId;
      }
      // The cast requires the row root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new WaitingListItemBinding((LinearLayout) rootView, btnRent, imgCover, imgTag, txtBookAuthor, txtBookTitle, txtExpired, txtQueue, txtQueueLabel);
    }
    // For example, a row without imgTag breaks out with id set to R.id.imgTag, and the message
    // ends in id/imgTag, since getResourceName gives the package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
