/*
 * Holds a podcast sheet's description and see-more views under a LinearLayout root. The
 * constructor only stores what the caller found, and getRoot returns that root.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class PodcastSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * A plain View field, so callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View seeMore;

  public PodcastSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull View seeMore) {
    this.rootView = rootView;
    this.description = description;
    this.seeMore = seeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
