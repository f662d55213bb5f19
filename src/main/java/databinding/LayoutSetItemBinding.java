/*
 * Wraps the layout_set_item tree, a LinearLayout root with cover and tag images and title and
 * author text. bind passes each lookup straight to the constructor, so a view absent from the tree
 * leaves its field null instead of raising an error.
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

/** Views of layout_set_item.xml that the code binds. */
public final class LayoutSetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null whenever the bound tree has no imgCover. imgTag, txtBookTitle and txtBookAuthor behave
   * the same way, so each one needs a null check before use.
   */
  public final ImageView imgCover;

  public final ImageView imgTag;

  public final TextView txtBookTitle;

  public final TextView txtBookAuthor;

  public LayoutSetItemBinding(@NonNull LinearLayout rootView, ImageView imgCover, ImageView imgTag, TextView txtBookTitle, TextView txtBookAuthor) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgTag = imgTag;
    this.txtBookTitle = txtBookTitle;
    this.txtBookAuthor = txtBookAuthor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps root as the inflated LinearLayout. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_set_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetItemBinding bind(@NonNull View rootView) {
    // Only the root cast can fail here; the child casts let null through unchanged.
    return new LayoutSetItemBinding((LinearLayout) rootView,
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgCover),
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgTag),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.txtBookTitle),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.txtBookAuthor));
  }
}
