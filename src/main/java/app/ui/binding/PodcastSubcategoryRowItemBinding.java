/*
 * Inflates one podcast row layout and binds its cover image, channel text and title text. bind
 * makes no presence check, so a field is null when the layout lacks its id, while a wrong root or
 * view type throws ClassCastException.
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

public final class PodcastSubcategoryRowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null, like the two TextView fields below, because bind passes lookup results through
   * without checking them.
   */
  public final ImageView imgCover;

  public final TextView txtChannel;

  public final TextView txtPodcastTitle;

  public PodcastSubcategoryRowItemBinding(@NonNull LinearLayout rootView, ImageView imgCover,
      TextView txtChannel, TextView txtPodcastTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.txtChannel = txtChannel;
    this.txtPodcastTitle = txtPodcastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastSubcategoryRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastSubcategoryRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the row root. The parent only lends its layout params unless
    // attachToParent asks for addView afterwards.
    View root = inflater.inflate(R.layout.podcast_subcategory_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastSubcategoryRowItemBinding bind(@NonNull View rootView) {
    // All three lookups always run. If txtChannel is absent, the binding is still built, with
    // imgCover and txtPodcastTitle set.
    return new PodcastSubcategoryRowItemBinding((LinearLayout) rootView,
        (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgCover),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.txtChannel),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.txtPodcastTitle));
  }
}
