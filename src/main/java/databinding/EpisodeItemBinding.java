/*
 * Binds layout_episode_item, a row with a play icon and four TextViews for title, description,
 * upload date and duration. inflate builds the row and bind looks up the five children in order.
 * The first absent child ends binding with an exception naming it. On success, callers hold direct
 * references and can fill a recycled row without searching its views again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class EpisodeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPlayCircle;

  @NonNull
  public final TextView txtEpisodeTitle;

  @NonNull
  public final TextView txtEpisodeDesc;

  @NonNull
  public final TextView txtUploadDate;

  @NonNull
  public final TextView txtDuration;

  public EpisodeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPlayCircle,
      @NonNull TextView txtEpisodeTitle, @NonNull TextView txtEpisodeDesc,
      @NonNull TextView txtUploadDate, @NonNull TextView txtDuration) {
    this.rootView = rootView;
    this.imgPlayCircle = imgPlayCircle;
    this.txtEpisodeTitle = txtEpisodeTitle;
    this.txtEpisodeDesc = txtEpisodeDesc;
    this.txtUploadDate = txtUploadDate;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpisodeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while the row stays unattached; RecyclerView adapters pass
    // false here and let the list attach the row.
    View root = inflater.inflate(R.layout.layout_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpisodeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from the icon to the duration, and id keeps the one being sought, so the error
    // names the first missing child in that order.
    missingId: {
      id = R.id.imgPlayCircle;
      // findChildViewById searches below rootView only, so a child with this id elsewhere in the
      // screen isn't picked up.
      ImageView imgPlayCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayCircle == null) {
        break missingId;
      }
      id = R.id.txtEpisodeTitle;
      TextView txtEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeTitle == null) {
        break missingId;
      }
      id = R.id.txtEpisodeDesc;
      TextView txtEpisodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeDesc == null) {
        break missingId;
      }
      id = R.id.txtUploadDate;
      TextView txtUploadDate = ViewBindings.findChildViewById(rootView, id);
      if (txtUploadDate == null) {
        break missingId;
      }
      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }
      // This throws ClassCastException when the row root isn't a LinearLayout.
      return new EpisodeItemBinding((LinearLayout) rootView, imgPlayCircle, txtEpisodeTitle,
          txtEpisodeDesc, txtUploadDate, txtDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message contains the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
