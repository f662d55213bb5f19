/*
 * Inflates one video row layout and binds its cover image and five TextViews. As in the
 * subcategory binder, bind does no presence check, so any field is null when the layout lacks that
 * id, and callers must test a field before using it.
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

/** Views of layout_video_subcategory_row_item.xml that the code binds. */
public final class LayoutVideoSubcategoryRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nullable in practice: bind stores whatever the lookup returned, so this field and the five
   * TextView fields below are null whenever the inflated layout lacks their id.
   */
  public final ImageView imgCover;

  public final TextView txtTime;

  public final TextView txtChannel;

  public final TextView txtVideoTitle;

  public final TextView txtUploadDate;

  public final TextView txtViews;

  public LayoutVideoSubcategoryRowItemBinding(@NonNull LinearLayout rootView, ImageView imgCover, TextView txtTime, TextView txtChannel, TextView txtVideoTitle, TextView txtUploadDate, TextView txtViews) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.txtTime = txtTime;
    this.txtChannel = txtChannel;
    this.txtVideoTitle = txtVideoTitle;
    this.txtUploadDate = txtUploadDate;
    this.txtViews = txtViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoSubcategoryRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSubcategoryRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation returns the row root itself, so bind receives the row even when a parent
    // is given; the row joins parent only through the explicit addView.
    View root = inflater.inflate(R.layout.layout_video_subcategory_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoSubcategoryRowItemBinding bind(@NonNull View rootView) {
    // The six lookups are independent and all of them run. For example, if only txtViews is
    // absent, the binding is still built, with five views set and txtViews null.
    return new LayoutVideoSubcategoryRowItemBinding((LinearLayout) rootView,
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgCover),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTime),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.txtChannel),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.txtVideoTitle),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.txtUploadDate),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.txtViews));
  }
}
