/*
 * Groups the views of one client row (a delete button, a logo, an online image, a container and
 * four text lines) behind a plain View root; there is no inflate or bind, so the caller supplies
 * every view, already found, to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class ClientItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView imgClientLogo;

  @NonNull
  public final ImageView imgOnline;

  /**
   * Typed only as ViewGroup, so callers get child management but no layout-specific methods
   * without a cast.
   */
  @NonNull
  public final ViewGroup container;

  @NonNull
  public final TextView txtBookingQueue;

  @NonNull
  public final TextView txtClientTitle;

  @NonNull
  public final TextView txtExpireDate;

  @NonNull
  public final TextView txtLicense;

  public ClientItemBinding(@NonNull View rootView, @NonNull ImageButton deleteButton, @NonNull ImageView imgClientLogo, @NonNull ImageView imgOnline, @NonNull ViewGroup container, @NonNull TextView txtBookingQueue, @NonNull TextView txtClientTitle, @NonNull TextView txtExpireDate, @NonNull TextView txtLicense) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.imgClientLogo = imgClientLogo;
    this.imgOnline = imgOnline;
    this.container = container;
    this.txtBookingQueue = txtBookingQueue;
    this.txtClientTitle = txtClientTitle;
    this.txtExpireDate = txtExpireDate;
    this.txtLicense = txtLicense;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
