/*
 * Binding for a titled carousel block: its title, a button and the RecyclerView that holds its
 * items. The constructor stores these views and the root. getRoot returns that root as a
 * LinearLayout, so callers can use LinearLayout methods without a cast.
 */
package app.carousel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class CarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  public CarouselBinding(@NonNull LinearLayout rootView, @NonNull Button button, @NonNull RecyclerView recycler, @NonNull TextView title, int unused) {
    this.rootView = rootView;
    this.button = button;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
