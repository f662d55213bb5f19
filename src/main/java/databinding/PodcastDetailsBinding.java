package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class PodcastDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPodcastCover;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView txtEpTitle;

  public PodcastDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPodcastCover, @NonNull ImageView playIcon, @NonNull TextView positionText, @NonNull ProgressBar progressBar, @NonNull SeekBar seekBarVolume, @NonNull TextView titleTextView, @NonNull TextView txtEpTitle) {
    this.rootView = rootView;
    this.imgPodcastCover = imgPodcastCover;
    this.playIcon = playIcon;
    this.positionText = positionText;
    this.progressBar = progressBar;
    this.seekBarVolume = seekBarVolume;
    this.titleTextView = titleTextView;
    this.txtEpTitle = txtEpTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.podcast_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgPodcastCover;
      ImageView imgPodcastCover = ViewBindings.findChildViewById(rootView, id);
      if (imgPodcastCover == null) {
        break missingId;
      }
      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }
      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.seekBarVolume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }
      id = R.id.txtEpTitle;
      TextView txtEpTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEpTitle == null) {
        break missingId;
      }
      return new PodcastDetailsBinding((LinearLayout) rootView, imgPodcastCover, playIcon, positionText, progressBar, seekBarVolume, titleTextView, txtEpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
