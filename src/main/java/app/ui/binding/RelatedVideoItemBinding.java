/*
 * Holds the views of one list row whose root is a LinearLayout: a cover image and five text views.
 * The constructor only stores them; nothing here finds or inflates views, so the caller supplies
 * all of them from one inflated row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class RelatedVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView txtChannel;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtUploadDate;

  @NonNull
  public final TextView txtVideoTitle;

  @NonNull
  public final TextView txtViews;

  public RelatedVideoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover, @NonNull TextView txtChannel, @NonNull TextView txtTime, @NonNull TextView txtUploadDate, @NonNull TextView txtVideoTitle, @NonNull TextView txtViews) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.txtChannel = txtChannel;
    this.txtTime = txtTime;
    this.txtUploadDate = txtUploadDate;
    this.txtVideoTitle = txtVideoTitle;
    this.txtViews = txtViews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
