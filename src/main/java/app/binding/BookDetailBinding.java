/*
 * Gathers a book detail view's images, text fields and close control, plus two nested bindings
 * that own their own views. The constructor stores every reference exactly as given and checks
 * none of them, so the @NonNull marks are promises the caller must keep. getRoot satisfies
 * ViewBinding by returning the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class BookDetailBinding implements ViewBinding {
  /**
   * Typed as plain View, unlike the LinearLayout roots of most bindings here, so callers get no
   * layout-specific methods from getRoot without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final LinearLayout coverPart;

  /**
   * A nested binding rather than a view, so the header's views are reached as infoHeader followed
   * by one of its own fields.
   */
  @NonNull
  public final InfoHeaderBinding infoHeader;

  @NonNull
  public final StatusBinding status;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtFileType;

  @NonNull
  public final TextView txtPageCount;

  @NonNull
  public final TextView txtSubcategory;

  @NonNull
  public final TextView txtTitle;

  public BookDetailBinding(@NonNull View rootView, @NonNull LinearLayout close, @NonNull LinearLayout coverPart, @NonNull InfoHeaderBinding infoHeader, @NonNull StatusBinding status, @NonNull ImageView imgCover, @NonNull ImageView imgTag, @NonNull TextView txtAuthor, @NonNull TextView txtCategory, @NonNull TextView txtDescription, @NonNull TextView txtFileSize, @NonNull TextView txtFileType, @NonNull TextView txtPageCount, @NonNull TextView txtSubcategory, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.close = close;
    this.coverPart = coverPart;
    this.infoHeader = infoHeader;
    this.status = status;
    this.imgCover = imgCover;
    this.imgTag = imgTag;
    this.txtAuthor = txtAuthor;
    this.txtCategory = txtCategory;
    this.txtDescription = txtDescription;
    this.txtFileSize = txtFileSize;
    this.txtFileType = txtFileType;
    this.txtPageCount = txtPageCount;
    this.txtSubcategory = txtSubcategory;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
