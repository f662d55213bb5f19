/*
 * Ties one poll item of the catalog, layout_catalog_polls_item, to typed fields: inflate builds
 * it, bind finds six children by id, and the constructor stores them. The item shows a poll title
 * and expiry date, an ebook cover with a frame image and a placeholder text, and a button to start
 * voting. bind throws on the first absent child, so a built binding never holds null.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class LayoutCatalogPollsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBeginVote;

  /**
   * A separate ImageView from imgEbookCover, so each keeps its own image and visibility.
   */
  @NonNull
  public final ImageView frameCoverImage;

  @NonNull
  public final ImageView imgEbookCover;

  @NonNull
  public final TextView txtPlaceholder;

  @NonNull
  public final TextView txtPollExpiredDate;

  @NonNull
  public final TextView txtPollTitle;

  public LayoutCatalogPollsItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnBeginVote, @NonNull ImageView frameCoverImage, @NonNull ImageView imgEbookCover, @NonNull TextView txtPlaceholder, @NonNull TextView txtPollExpiredDate, @NonNull TextView txtPollTitle) {
    this.rootView = rootView;
    this.btnBeginVote = btnBeginVote;
    this.frameCoverImage = frameCoverImage;
    this.imgEbookCover = imgEbookCover;
    this.txtPlaceholder = txtPlaceholder;
    this.txtPollExpiredDate = txtPollExpiredDate;
    this.txtPollTitle = txtPollTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCatalogPollsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's XML layout params are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCatalogPollsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false at the inflater; when a parent is given, the inflater still builds layout
    // params for it.
    View root = inflater.inflate(R.layout.layout_catalog_polls_item, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCatalogPollsItemBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the code breaks out of this block, and id still names the child that was
    // not found.
    missingId: {
      // Views are checked in field order; if txtPlaceholder and txtPollTitle were both absent,
      // only txtPlaceholder would be named.
      id = R.id.btnBeginVote;
      Button btnBeginVote = ViewBindings.findChildViewById(rootView, id);
      if (btnBeginVote == null) {
        break missingId;
      }
      id = R.id.frameCoverImage;
      ImageView frameCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (frameCoverImage == null) {
        break missingId;
      }
      id = R.id.imgEbookCover;
      ImageView imgEbookCover = ViewBindings.findChildViewById(rootView, id);
      if (imgEbookCover == null) {
        break missingId;
      }
      id = R.id.txtPlaceholder;
      TextView txtPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (txtPlaceholder == null) {
        break missingId;
      }
      id = R.id.txtPollExpiredDate;
      TextView txtPollExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (txtPollExpiredDate == null) {
        break missingId;
      }
      id = R.id.txtPollTitle;
      TextView txtPollTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPollTitle == null) {
        break missingId;
      }
      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutCatalogPollsItemBinding((LinearLayout) rootView, btnBeginVote, frameCoverImage, imgEbookCover, txtPlaceholder, txtPollExpiredDate, txtPollTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException whose message ends in the full resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
