/*
 * Binding for a titled section: a title and a subtitle, a see-more button, the section's
 * RecyclerView and a second RecyclerView for its indicator. The constructor only stores the views
 * it receives. getRoot returns the root narrowed to LinearLayout, which ViewBinding allows because
 * an override may return a subtype of View.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class SectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button seeMoreButton;

  @NonNull
  public final RecyclerView recyclerIndicator;

  @NonNull
  public final RecyclerView sectionRecycler;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  public SectionBinding(@NonNull LinearLayout rootView, @NonNull Button seeMoreButton, @NonNull RecyclerView recyclerIndicator, @NonNull RecyclerView sectionRecycler, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.seeMoreButton = seeMoreButton;
    this.recyclerIndicator = recyclerIndicator;
    this.sectionRecycler = sectionRecycler;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
