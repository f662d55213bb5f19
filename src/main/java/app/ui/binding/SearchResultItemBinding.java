/*
 * Holds the views of one result row rooted in a LinearLayout: two images, cover and tag, and two
 * text views, author and title. The constructor stores them as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class SearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView author;

  @NonNull
  public final TextView title;

  public SearchResultItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover, @NonNull ImageView tag, @NonNull TextView author, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.tag = tag;
    this.author = author;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
