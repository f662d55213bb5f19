/*
 * Holds the QR scan screen's views under a FrameLayout root: a ZXingScannerView from the
 * barcodescanner library, which shows the camera preview and decodes codes, plus a loading bar and
 * a modal frame. It is built only through its constructor, from views the caller has found.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameModal;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ZXingScannerView scannerView;

  public ActivityQrScanBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameModal, @NonNull ProgressBar loading, @NonNull ZXingScannerView scannerView) {
    this.rootView = rootView;
    this.frameModal = frameModal;
    this.loading = loading;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
