/*
 * Holds a filter panel's controls under a plain View root: paired Asc and Des buttons for book,
 * rent and time, a reset button and a close control. It only stores the references. What each
 * button does is decided entirely by the listeners the caller attaches.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class FilterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bookAscBtn;

  @NonNull
  public final TextView bookDesBtn;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final TextView rentAscBtn;

  @NonNull
  public final TextView rentDesBtn;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final TextView timeAscBtn;

  @NonNull
  public final TextView timeDesBtn;

  /**
   * Nine parameters in alphabetical order, seven of them TextViews, so swapping two still
   * compiles; match each argument to the field it fills.
   */
  public FilterBinding(@NonNull View rootView, @NonNull TextView bookAscBtn, @NonNull TextView bookDesBtn, @NonNull LinearLayout close, @NonNull TextView rentAscBtn, @NonNull TextView rentDesBtn, @NonNull TextView resetBtn, @NonNull TextView timeAscBtn, @NonNull TextView timeDesBtn) {
    this.rootView = rootView;
    this.bookAscBtn = bookAscBtn;
    this.bookDesBtn = bookDesBtn;
    this.close = close;
    this.rentAscBtn = rentAscBtn;
    this.rentDesBtn = rentDesBtn;
    this.resetBtn = resetBtn;
    this.timeAscBtn = timeAscBtn;
    this.timeDesBtn = timeDesBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
