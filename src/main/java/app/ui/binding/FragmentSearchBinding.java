/*
 * Groups the search bar's clear button, text field and icon under their LinearLayout root, all
 * passed in ready by the caller with no lookup or checking of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final TextView searchEditText;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Stores the four views as given; nothing is searched or validated, so the caller alone decides
   * which views these fields point at.
   */
  public FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull Button clearButton, @NonNull TextView searchEditText, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
