/*
 * Binds a QR code panel under a LinearLayout root: a logo, a QR image, its background view, a
 * download guide image and two texts. bind walks the six IDs in a fixed order and builds the
 * binding only when every one is found. The first absent view ends the search and is named in the
 * exception, so views after it are never checked.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class KioskQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appNameTxt;

  @NonNull
  public final TextView appTxt;

  @NonNull
  public final ImageView downloadGuide;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView qrcode;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup, but only View
   * methods are available on it.
   */
  @NonNull
  public final View qrcodeBg;

  public KioskQrCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView appNameTxt, @NonNull TextView appTxt, @NonNull ImageView downloadGuide, @NonNull ImageView logo, @NonNull ImageView qrcode, @NonNull View qrcodeBg) {
    this.rootView = rootView;
    this.appNameTxt = appNameTxt;
    this.appTxt = appTxt;
    this.downloadGuide = downloadGuide;
    this.logo = logo;
    this.qrcode = qrcode;
    this.qrcodeBg = qrcodeBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KioskQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // The label lets each failed lookup jump past the return to the throw, with id still naming
    // the view that was not found.
    missingId: {
      id = R.id.appNameTxt;
      TextView appNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (appNameTxt == null) {
        break missingId;
      }
      id = R.id.appTxt;
      TextView appTxt = ViewBindings.findChildViewById(rootView, id);
      if (appTxt == null) {
        break missingId;
      }
      id = R.id.downloadGuide;
      ImageView downloadGuide = ViewBindings.findChildViewById(rootView, id);
      if (downloadGuide == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.qrcode;
      ImageView qrcode = ViewBindings.findChildViewById(rootView, id);
      if (qrcode == null) {
        break missingId;
      }
      id = R.id.qrcodeBg;
      View qrcodeBg = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeBg == null) {
        break missingId;
      }
      // Casting the root to LinearLayout throws ClassCastException if bind is given another view
      // type that happens to hold all six IDs.
      return new KioskQrCodeBinding((LinearLayout) rootView, appNameTxt, appTxt, downloadGuide, logo, qrcode, qrcodeBg);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
