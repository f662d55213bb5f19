/*
 * Holds a pair of ebook entries, a top and a bottom, each in its own ConstraintLayout with a
 * matching set of views: a shaped cover, a tag image and texts for title, author, order, history,
 * queue and a queue label. Every top field has a twin ending in Bottom. Code that fills one entry
 * must therefore write only that half's fields, or the two entries mix. The constructor only
 * stores the references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.telvatix.elibrary.android.R;

public final class PopularEbookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * topItem and bottomItem are the only handles on each half as a whole. Top-half fields have no
   * suffix, while bottom-half fields end in Bottom.
   */
  @NonNull
  public final ConstraintLayout bottomItem;

  /**
   * ShapeableImageView is the Material ImageView subclass that accepts a shape appearance such as
   * rounded corners. It still takes any image a plain ImageView does.
   */
  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final ShapeableImageView imgCoverBottom;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final ImageView imgTagBottom;

  @NonNull
  public final ConstraintLayout topItem;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtAuthorBottom;

  @NonNull
  public final TextView txtHistory;

  @NonNull
  public final TextView txtHistoryBottom;

  @NonNull
  public final TextView txtOrder;

  @NonNull
  public final TextView txtOrderBottom;

  @NonNull
  public final TextView txtQueue;

  @NonNull
  public final TextView txtQueueBottom;

  /**
   * The queue label and queue value are separate TextViews, so the label text can stay fixed while
   * only txtQueue changes per entry.
   */
  @NonNull
  public final TextView txtQueueLabel;

  @NonNull
  public final TextView txtQueueLabelBottom;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTitleBottom;

  /**
   * Nineteen parameters in alphabetical order, with each top field beside its bottom twin
   * (txtAuthor, then txtAuthorBottom). A swap between halves still compiles and shows one entry's
   * text in the other half.
   */
  public PopularEbookItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bottomItem, @NonNull ShapeableImageView imgCover, @NonNull ShapeableImageView imgCoverBottom, @NonNull ImageView imgTag, @NonNull ImageView imgTagBottom, @NonNull ConstraintLayout topItem, @NonNull TextView txtAuthor, @NonNull TextView txtAuthorBottom, @NonNull TextView txtHistory, @NonNull TextView txtHistoryBottom, @NonNull TextView txtOrder, @NonNull TextView txtOrderBottom, @NonNull TextView txtQueue, @NonNull TextView txtQueueBottom, @NonNull TextView txtQueueLabel, @NonNull TextView txtQueueLabelBottom, @NonNull TextView txtTitle, @NonNull TextView txtTitleBottom) {
    this.rootView = rootView;
    this.bottomItem = bottomItem;
    this.imgCover = imgCover;
    this.imgCoverBottom = imgCoverBottom;
    this.imgTag = imgTag;
    this.imgTagBottom = imgTagBottom;
    this.topItem = topItem;
    this.txtAuthor = txtAuthor;
    this.txtAuthorBottom = txtAuthorBottom;
    this.txtHistory = txtHistory;
    this.txtHistoryBottom = txtHistoryBottom;
    this.txtOrder = txtOrder;
    this.txtOrderBottom = txtOrderBottom;
    this.txtQueue = txtQueue;
    this.txtQueueBottom = txtQueueBottom;
    this.txtQueueLabel = txtQueueLabel;
    this.txtQueueLabelBottom = txtQueueLabelBottom;
    this.txtTitle = txtTitle;
    this.txtTitleBottom = txtTitleBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
