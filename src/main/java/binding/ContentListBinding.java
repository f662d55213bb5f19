/*
 * Holds the root view of a content-list layout and its page-title TextView. Screens take the views
 * from here instead of looking them up.
 */
package binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class ContentListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView txtPageTitle;

  public ContentListBinding(@NonNull View rootView, @NonNull TextView txtPageTitle) {
    this.rootView = rootView;
    this.txtPageTitle = txtPageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the inflated root, which a screen passes to setContentView or returns as a
    // fragment's view.
    return rootView;
  }
}
