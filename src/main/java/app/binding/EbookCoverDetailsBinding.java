/*
 * Holds an ebook entry's cover and tag images and its title, author and description texts under a
 * LinearLayout root. The constructor only stores the references and checks none of them, so the
 * @NonNull marks hold only if the caller keeps them. getRoot returns that root to ViewBinding
 * users.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class EbookCoverDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  public EbookCoverDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover, @NonNull ImageView imgTag, @NonNull TextView txtAuthor, @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgTag = imgTag;
    this.txtAuthor = txtAuthor;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
