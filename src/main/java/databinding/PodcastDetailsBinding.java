/*
 * Wraps the podcast_details layout. Its LinearLayout root holds an episode cover, title, channel,
 * description and its toggle, upload date, duration, a playback SeekBar and time label, several
 * ImageView and TextView controls, a volume SeekBar and a ProgressBar. inflate builds the tree and
 * passes it to bind, which finds all sixteen children in a fixed order and builds the holder only
 * when every one is present. Each field is final, so an object always refers to one tree, and
 * another tree needs a fresh inflate or bind.
 */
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
  public final TextView txtEpTitle;

  @NonNull
  public final TextView txtChannel;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView btnToggleDescription;

  @NonNull
  public final TextView txtUploadDate;

  @NonNull
  public final TextView txtDuration;

  /**
   * seekBarPodcastProgress and seekBarVolume are both SeekBar, so swapping their constructor
   * arguments compiles and binds the wrong control.
   */
  @NonNull
  public final SeekBar seekBarPodcastProgress;

  @NonNull
  public final TextView txtPlayerDuration;

  @NonNull
  public final ImageView btnPodcastRewind;

  @NonNull
  public final ImageView btnTogglePlay;

  @NonNull
  public final ImageView btnPodcastForward;

  @NonNull
  public final TextView btnToggleSpeed;

  @NonNull
  public final ImageView btnBookmarkPodcast;

  @NonNull
  public final SeekBar seekBarVolume;

  @NonNull
  public final ProgressBar progress;

  /**
   * Checks nothing itself; bind is the path that ensures every argument is non-null and matches
   * its id.
   */
  public PodcastDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPodcastCover, @NonNull TextView txtEpTitle, @NonNull TextView txtChannel, @NonNull TextView txtDescription, @NonNull TextView btnToggleDescription, @NonNull TextView txtUploadDate, @NonNull TextView txtDuration, @NonNull SeekBar seekBarPodcastProgress, @NonNull TextView txtPlayerDuration, @NonNull ImageView btnPodcastRewind, @NonNull ImageView btnTogglePlay, @NonNull ImageView btnPodcastForward, @NonNull TextView btnToggleSpeed, @NonNull ImageView btnBookmarkPodcast, @NonNull SeekBar seekBarVolume, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.imgPodcastCover = imgPodcastCover;
    this.txtEpTitle = txtEpTitle;
    this.txtChannel = txtChannel;
    this.txtDescription = txtDescription;
    this.btnToggleDescription = btnToggleDescription;
    this.txtUploadDate = txtUploadDate;
    this.txtDuration = txtDuration;
    this.seekBarPodcastProgress = seekBarPodcastProgress;
    this.txtPlayerDuration = txtPlayerDuration;
    this.btnPodcastRewind = btnPodcastRewind;
    this.btnTogglePlay = btnTogglePlay;
    this.btnPodcastForward = btnPodcastForward;
    this.btnToggleSpeed = btnToggleSpeed;
    this.btnBookmarkPodcast = btnBookmarkPodcast;
    this.seekBarVolume = seekBarVolume;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment. Without a parent, the
    // root's XML layout_width and layout_height do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps root as the inflated LinearLayout. Attaching happens only below, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.podcast_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastDetailsBinding bind(@NonNull View rootView) {
    // id always names the lookup in progress, so the shared error path after the block reports the
    // exact view that is missing.
    int id;
    // A break from any check skips the return and goes to the throw, so the first absent id in
    // this order wins. For example, if txtChannel and progress are both missing, only txtChannel
    // is reported.
    missingId: {
      id = R.id.imgPodcastCover;
      ImageView imgPodcastCover = ViewBindings.findChildViewById(rootView, id);
      if (imgPodcastCover == null) {
        break missingId;
      }
      id = R.id.txtEpTitle;
      TextView txtEpTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEpTitle == null) {
        break missingId;
      }
      id = R.id.txtChannel;
      TextView txtChannel = ViewBindings.findChildViewById(rootView, id);
      if (txtChannel == null) {
        break missingId;
      }
      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }
      id = R.id.btnToggleDescription;
      TextView btnToggleDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleDescription == null) {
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
      id = R.id.seekBarPodcastProgress;
      // The generic result is cast to SeekBar at assignment. A view with this id but another type
      // throws ClassCastException rather than being treated as missing.
      SeekBar seekBarPodcastProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPodcastProgress == null) {
        break missingId;
      }
      id = R.id.txtPlayerDuration;
      TextView txtPlayerDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayerDuration == null) {
        break missingId;
      }
      id = R.id.btnPodcastRewind;
      ImageView btnPodcastRewind = ViewBindings.findChildViewById(rootView, id);
      if (btnPodcastRewind == null) {
        break missingId;
      }
      id = R.id.btnTogglePlay;
      ImageView btnTogglePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnTogglePlay == null) {
        break missingId;
      }
      id = R.id.btnPodcastForward;
      ImageView btnPodcastForward = ViewBindings.findChildViewById(rootView, id);
      if (btnPodcastForward == null) {
        break missingId;
      }
      id = R.id.btnToggleSpeed;
      TextView btnToggleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleSpeed == null) {
        break missingId;
      }
      id = R.id.btnBookmarkPodcast;
      ImageView btnBookmarkPodcast = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmarkPodcast == null) {
        break missingId;
      }
      id = R.id.seekBarVolume;
      SeekBar seekBarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVolume == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Reached only when all sixteen lookups are non-null; the root cast also needs the top of
      // the tree to be a LinearLayout.
      return new PodcastDetailsBinding((LinearLayout) rootView, imgPodcastCover, txtEpTitle, txtChannel, txtDescription, btnToggleDescription, txtUploadDate, txtDuration, seekBarPodcastProgress, txtPlayerDuration, btnPodcastRewind, btnTogglePlay, btnPodcastForward, btnToggleSpeed, btnBookmarkPodcast, seekBarVolume, progress);
    }
    // Turns the numeric id into its resource name so the message shows the id text. An id unknown
    // to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
