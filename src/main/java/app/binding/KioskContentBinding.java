/*
 * Holds a content listing's controls under a plain View root: a page title, a total count, a
 * filter bar, category, rent and sort controls, a show-all control and a reset button. The
 * clickable groups are LinearLayouts, with their label texts and arrow images kept in separate
 * fields. A listener therefore goes on the group, while label changes go to the matching text
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class KioskContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bookFilterRent;

  @NonNull
  public final LinearLayout categoryBtn;

  @NonNull
  public final ImageView categoryMoreImg;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final LinearLayout filterBar;

  @NonNull
  public final LinearLayout rentBtn;

  @NonNull
  public final TextView rentTxt;

  /**
   * resetBtn is a TextView while showAllBtn is a LinearLayout, so only the reset control can have
   * its text set directly.
   */
  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final LinearLayout showAllBtn;

  @NonNull
  public final LinearLayout sortBtn;

  @NonNull
  public final ImageView sortMoreImg;

  @NonNull
  public final TextView sortTxt;

  @NonNull
  public final TextView totalTxt;

  @NonNull
  public final TextView txtPageTitle;

  /**
   * Fifteen parameters in alphabetical order with many repeated types, so a swapped LinearLayout
   * or TextView pair compiles without complaint.
   */
  public KioskContentBinding(@NonNull View rootView, @NonNull LinearLayout bookFilterRent, @NonNull LinearLayout categoryBtn, @NonNull ImageView categoryMoreImg, @NonNull TextView categoryTxt, @NonNull LinearLayout filterBar, @NonNull LinearLayout rentBtn, @NonNull TextView rentTxt, @NonNull TextView resetBtn, @NonNull LinearLayout showAllBtn, @NonNull LinearLayout sortBtn, @NonNull ImageView sortMoreImg, @NonNull TextView sortTxt, @NonNull TextView totalTxt, @NonNull TextView txtPageTitle) {
    this.rootView = rootView;
    this.bookFilterRent = bookFilterRent;
    this.categoryBtn = categoryBtn;
    this.categoryMoreImg = categoryMoreImg;
    this.categoryTxt = categoryTxt;
    this.filterBar = filterBar;
    this.rentBtn = rentBtn;
    this.rentTxt = rentTxt;
    this.resetBtn = resetBtn;
    this.showAllBtn = showAllBtn;
    this.sortBtn = sortBtn;
    this.sortMoreImg = sortMoreImg;
    this.sortTxt = sortTxt;
    this.totalTxt = totalTxt;
    this.txtPageTitle = txtPageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
