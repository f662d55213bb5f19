/*
 * Holds the category dialog's views on a FrameLayout root: an all-categories label, thirty
 * numbered category labels and a close control. The labels are fixed fields, not a list, so code
 * that fills them must address each field by name. Showing more than thirty categories means
 * changing the layout and this class together. The constructor only stores its arguments and
 * checks none of them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class CategoryDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView allCat;

  /**
   * The fields run in string order (cat1, cat10 through cat19, cat2, cat20 and so on), not numeric
   * order, so look them up by name and never by position.
   */
  @NonNull
  public final TextView cat1;

  @NonNull
  public final TextView cat10;

  @NonNull
  public final TextView cat11;

  @NonNull
  public final TextView cat12;

  @NonNull
  public final TextView cat13;

  @NonNull
  public final TextView cat14;

  @NonNull
  public final TextView cat15;

  @NonNull
  public final TextView cat16;

  @NonNull
  public final TextView cat17;

  @NonNull
  public final TextView cat18;

  @NonNull
  public final TextView cat19;

  @NonNull
  public final TextView cat2;

  @NonNull
  public final TextView cat20;

  @NonNull
  public final TextView cat21;

  @NonNull
  public final TextView cat22;

  @NonNull
  public final TextView cat23;

  @NonNull
  public final TextView cat24;

  @NonNull
  public final TextView cat25;

  @NonNull
  public final TextView cat26;

  @NonNull
  public final TextView cat27;

  @NonNull
  public final TextView cat28;

  @NonNull
  public final TextView cat29;

  @NonNull
  public final TextView cat3;

  @NonNull
  public final TextView cat30;

  @NonNull
  public final TextView cat4;

  @NonNull
  public final TextView cat5;

  @NonNull
  public final TextView cat6;

  @NonNull
  public final TextView cat7;

  @NonNull
  public final TextView cat8;

  @NonNull
  public final TextView cat9;

  /**
   * close is a LinearLayout, not a TextView, so it can take a click listener but has no setText.
   */
  @NonNull
  public final LinearLayout close;

  /**
   * Arguments follow the same string order as the fields, so the third argument is cat10 and the
   * twelfth is cat19. Because thirty-one parameters share the TextView type, a swapped pair still
   * compiles and puts text in the wrong label.
   */
  public CategoryDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView allCat, @NonNull TextView cat1, @NonNull TextView cat10, @NonNull TextView cat11, @NonNull TextView cat12, @NonNull TextView cat13, @NonNull TextView cat14, @NonNull TextView cat15, @NonNull TextView cat16, @NonNull TextView cat17, @NonNull TextView cat18, @NonNull TextView cat19, @NonNull TextView cat2, @NonNull TextView cat20, @NonNull TextView cat21, @NonNull TextView cat22, @NonNull TextView cat23, @NonNull TextView cat24, @NonNull TextView cat25, @NonNull TextView cat26, @NonNull TextView cat27, @NonNull TextView cat28, @NonNull TextView cat29, @NonNull TextView cat3, @NonNull TextView cat30, @NonNull TextView cat4, @NonNull TextView cat5, @NonNull TextView cat6, @NonNull TextView cat7, @NonNull TextView cat8, @NonNull TextView cat9, @NonNull LinearLayout close) {
    this.rootView = rootView;
    this.allCat = allCat;
    this.cat1 = cat1;
    this.cat10 = cat10;
    this.cat11 = cat11;
    this.cat12 = cat12;
    this.cat13 = cat13;
    this.cat14 = cat14;
    this.cat15 = cat15;
    this.cat16 = cat16;
    this.cat17 = cat17;
    this.cat18 = cat18;
    this.cat19 = cat19;
    this.cat2 = cat2;
    this.cat20 = cat20;
    this.cat21 = cat21;
    this.cat22 = cat22;
    this.cat23 = cat23;
    this.cat24 = cat24;
    this.cat25 = cat25;
    this.cat26 = cat26;
    this.cat27 = cat27;
    this.cat28 = cat28;
    this.cat29 = cat29;
    this.cat3 = cat3;
    this.cat30 = cat30;
    this.cat4 = cat4;
    this.cat5 = cat5;
    this.cat6 = cat6;
    this.cat7 = cat7;
    this.cat8 = cat8;
    this.cat9 = cat9;
    this.close = close;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
