/*
 * Holds the views of an input sheet: a LinearLayout root and one text view, both found by the
 * caller and passed to the constructor, which only stores them. getRoot returns that root so it
 * can be added to a parent.
 */
package s;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class InputSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tokenEditText;

  public InputSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView tokenEditText) {
    this.rootView = rootView;
    this.tokenEditText = tokenEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
