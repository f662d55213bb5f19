/*
 * Holds podcast detail views under a LinearLayout root: a description, a see-more view and an
 * Android SeekBar. The caller finds them all, and the constructor only stores them.
 */
package viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class PodcastDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View, so only View methods can be used without a cast.
   */
  @NonNull
  public final View seeMore;

  @NonNull
  public final SeekBar seekBar;

  public PodcastDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull View seeMore, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.description = description;
    this.seeMore = seeMore;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
