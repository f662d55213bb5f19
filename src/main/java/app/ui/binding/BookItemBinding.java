/*
 * View binding for the book_item layout. inflate builds the view tree and hands it to bind. bind
 * finds each required child by id, then either constructs the binding or throws an exception
 * naming the first missing id.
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

public final class BookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by id, separate from the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView txtBookAuthor;

  @NonNull
  public final TextView txtBookTitle;

  public BookItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView cover, @NonNull ImageView image, @NonNull ImageView imgCover, @NonNull ImageView imgTag, @NonNull TextView timeLeft, @NonNull TextView txtBookAuthor, @NonNull TextView txtBookTitle) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
    this.image = image;
    this.imgCover = imgCover;
    this.imgTag = imgTag;
    this.timeLeft = timeLeft;
    this.txtBookAuthor = txtBookAuthor;
    this.txtBookTitle = txtBookTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build LayoutParams from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, so a given parent only supplies LayoutParams. Adding the view
    // happens below, and only on request.
    View root = inflater.inflate(R.layout.book_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null one throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the error path knows which view was absent.
    int id;
    // A failed lookup breaks straight to the throw below; success returns from inside the block.
    missingId: {
      // Checked in this order, so when cover and timeLeft are both missing the message names
      // cover.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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
      id = R.id.timeLeft;
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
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
      // The root is cast to LinearLayout, so book_item must keep a LinearLayout root.
      return new BookItemBinding((LinearLayout) rootView, container, cover, image, imgCover, imgTag, timeLeft, txtBookAuthor, txtBookTitle);
    }
    // getResourceName gives the full name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
