/*
 * Holds the kiosk panel's seven views, found by the caller and passed in, so code can update the
 * circular progress and the reading time and date texts without searching the tree. The root is
 * typed as a plain View, so getRoot puts no constraint on the layout's top element.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;
import com.vaibhavlakhera.circularprogressview.CircularProgressView;

public final class KioskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircularProgressView progressBar;

  @NonNull
  public final TextView readingTime;

  @NonNull
  public final View layout;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtReadDate;

  @NonNull
  public final TextView txtReadingTotalTime;

  @NonNull
  public final TextView txtStartDate;

  /**
   * Five of the seven views are TextViews in a run, so the caller must keep the argument order
   * exactly; a swap compiles and puts text in the wrong place.
   */
  public KioskBinding(@NonNull View rootView, @NonNull CircularProgressView progressBar, @NonNull TextView readingTime, @NonNull View layout, @NonNull TextView txtEndDate, @NonNull TextView txtReadDate, @NonNull TextView txtReadingTotalTime, @NonNull TextView txtStartDate) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.readingTime = readingTime;
    this.layout = layout;
    this.txtEndDate = txtEndDate;
    this.txtReadDate = txtReadDate;
    this.txtReadingTotalTime = txtReadingTotalTime;
    this.txtStartDate = txtStartDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
