/*
 * Holds direct references to the widgets of one layout. These are navigation and play buttons, a
 * speed button, a loading indicator, volume icons, a cover image, two IndicatorSeekBar controls
 * and four text views. The constructor stores each view as given and finds nothing by id, so
 * whoever builds it must resolve every view.
 */
package app.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;
import com.warkiz.widget.IndicatorSeekBar;

public final class TtsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * rootLayout is a field of its own, apart from rootView. getRoot returns only rootView, so code
   * that needs the inner layout reads this field.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageButton tocButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton togglePlayButton;

  @NonNull
  public final Button speedButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView decreaseVolumeIcon;

  @NonNull
  public final ImageView increaseVolumeIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final IndicatorSeekBar percentageSeekBar;

  @NonNull
  public final IndicatorSeekBar volumeSeekBar;

  @NonNull
  public final LinearLayout volumeContainer;

  @NonNull
  public final TextView chapterText;

  @NonNull
  public final TextView paragraphText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are grouped by kind rather than sorted by name. Arguments of one type swapped in a
   * call, such as the ImageButtons or the two seek bars, still compile but bind the wrong views.
   */
  public TtsBinding(@NonNull View rootView, @NonNull View rootLayout, @NonNull ImageView closeButton, @NonNull ImageButton tocButton, @NonNull ImageButton nextButton, @NonNull ImageButton previousButton, @NonNull ImageButton togglePlayButton, @NonNull Button speedButton, @NonNull ProgressBar loadingProgress, @NonNull ImageView decreaseVolumeIcon, @NonNull ImageView increaseVolumeIcon, @NonNull ImageView coverImage, @NonNull IndicatorSeekBar percentageSeekBar, @NonNull IndicatorSeekBar volumeSeekBar, @NonNull LinearLayout volumeContainer, @NonNull TextView chapterText, @NonNull TextView paragraphText, @NonNull TextView progressText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.tocButton = tocButton;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.togglePlayButton = togglePlayButton;
    this.speedButton = speedButton;
    this.loadingProgress = loadingProgress;
    this.decreaseVolumeIcon = decreaseVolumeIcon;
    this.increaseVolumeIcon = increaseVolumeIcon;
    this.coverImage = coverImage;
    this.percentageSeekBar = percentageSeekBar;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeContainer = volumeContainer;
    this.chapterText = chapterText;
    this.paragraphText = paragraphText;
    this.progressText = progressText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root passed in, typed as a plain View.
    return rootView;
  }
}
