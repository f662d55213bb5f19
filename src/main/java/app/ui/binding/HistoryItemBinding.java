/*
 * Holds the ten views of one rental history row under its LinearLayout root, so code can fill them
 * per item without searching the tree. Nothing is looked up here: the caller finds every view and
 * hands it to the constructor, which keeps each reference for the binding's life.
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

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReadingStat;

  @NonNull
  public final Button btnReturn;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView txtBookAuthor;

  @NonNull
  public final TextView txtBookTitle;

  @NonNull
  public final TextView txtRentDate;

  @NonNull
  public final TextView txtReturnDate;

  @NonNull
  public final TextView txtReturnDateLabel;

  /**
   * The argument order must match the parameter list exactly, because four TextViews come in a
   * row; swapping two of them compiles and puts text in the wrong place.
   */
  public HistoryItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnReadingStat, @NonNull Button btnReturn, @NonNull ImageView imgCover, @NonNull ImageView imgTag, @NonNull TextView txtBookAuthor, @NonNull TextView txtBookTitle, @NonNull TextView txtRentDate, @NonNull TextView txtReturnDate, @NonNull TextView txtReturnDateLabel) {
    this.rootView = rootView;
    this.btnReadingStat = btnReadingStat;
    this.btnReturn = btnReturn;
    this.imgCover = imgCover;
    this.imgTag = imgTag;
    this.txtBookAuthor = txtBookAuthor;
    this.txtBookTitle = txtBookTitle;
    this.txtRentDate = txtRentDate;
    this.txtReturnDate = txtReturnDate;
    this.txtReturnDateLabel = txtReturnDateLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
