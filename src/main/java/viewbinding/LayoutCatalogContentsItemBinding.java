/*
 * Ties one catalog contents list item, layout_catalog_contents_item, to typed fields: inflate
 * builds it, bind finds six children by id, and the constructor keeps them. Each item has a cover,
 * title, author, a vote button, and a second cover with a voted label. Any binding that exists
 * holds all six views, because bind throws otherwise.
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

public final class LayoutCatalogContentsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVote;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgCoverModal;

  @NonNull
  public final TextView txtAuthorName;

  @NonNull
  public final TextView txtContentTitle;

  @NonNull
  public final TextView txtVotedModal;

  public LayoutCatalogContentsItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnVote, @NonNull ImageView imgCover, @NonNull ImageView imgCoverModal, @NonNull TextView txtAuthorName, @NonNull TextView txtContentTitle, @NonNull TextView txtVotedModal) {
    this.rootView = rootView;
    this.btnVote = btnVote;
    this.imgCover = imgCover;
    this.imgCoverModal = imgCoverModal;
    this.txtAuthorName = txtAuthorName;
    this.txtContentTitle = txtContentTitle;
    this.txtVotedModal = txtVotedModal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCatalogContentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item's XML layout params are dropped; inside a RecyclerView, use the
    // three-argument form with the list as parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCatalogContentsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the parent for layout params but never attaches here; when asked, attaching is
    // done by hand just below.
    View root = inflater.inflate(R.layout.layout_catalog_contents_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCatalogContentsItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null lookup breaks out early, with id left set to the child that was not
    // found.
    missingId: {
      // Order matters only for the message: the first absent view in this sequence is named. If
      // imgCover and txtAuthorName were both absent, the error would name imgCover.
      id = R.id.btnVote;
      Button btnVote = ViewBindings.findChildViewById(rootView, id);
      if (btnVote == null) {
        break missingId;
      }
      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }
      id = R.id.imgCoverModal;
      ImageView imgCoverModal = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverModal == null) {
        break missingId;
      }
      id = R.id.txtAuthorName;
      TextView txtAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (txtAuthorName == null) {
        break missingId;
      }
      id = R.id.txtContentTitle;
      TextView txtContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtContentTitle == null) {
        break missingId;
      }
      id = R.id.txtVotedModal;
      TextView txtVotedModal = ViewBindings.findChildViewById(rootView, id);
      if (txtVotedModal == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutCatalogContentsItemBinding((LinearLayout) rootView, btnVote, imgCover, imgCoverModal, txtAuthorName, txtContentTitle, txtVotedModal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the full resource name, so a missing btnVote reads with its package
    // and its id/btnVote entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
