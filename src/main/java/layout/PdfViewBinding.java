/*
 * Holds a LinearLayout root, a PDF rendering view and a page-control view typed as plain View. It
 * has no bind or inflate method, so it is filled only through the constructor with views the
 * caller already found.
 */
package layout;

import android.view.View;
import android.widget.LinearLayout;
import com.github.barteksc.pdfviewer.PDFView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class PdfViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View pageControls;

  @NonNull
  public final PDFView pdfView;

  public PdfViewBinding(@NonNull LinearLayout rootView, @NonNull View pageControls, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.pageControls = pageControls;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
