/*
 * Binds the layout_kiosk_ebook_cover_title_item layout: inflate builds the view tree and hands its
 * root to bind, which finds the cover, tag, author and title views and wraps them with the
 * LinearLayout root. bind fails fast with an exception naming the first required view it cannot
 * find.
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

public final class ClientCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtTitle;

  public ClientCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover, @NonNull ImageView imgTag, @NonNull TextView txtAuthor, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgTag = imgTag;
    this.txtAuthor = txtAuthor;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; attachment is done by addView below, so bind always
    // runs on the same inflated root either way, and a true flag with a null parent throws from
    // parent.addView.
    View root = inflater.inflate(R.layout.layout_kiosk_ebook_cover_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClientCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so when a lookup returns null the break leaves it set to that
    // view's id; e.g. a missing txtAuthor stops here with id = R.id.txtAuthor and the message
    // names it.
    missingId: {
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
      id = R.id.txtAuthor;
      TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthor == null) {
        break missingId;
      }
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ClientCategoryBinding((LinearLayout) rootView, imgCover, imgTag, txtAuthor, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
