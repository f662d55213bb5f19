/*
 * Wraps an included toolbar tree whose LinearLayout root is exposed directly as layoutToolbar and
 * is also what getRoot returns. bind is the only factory and has no checks, so it leaves
 * backButton or title null when the tree lacks them.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

/** Views of layout_set_toolbar.xml, the toolbar that the set screens include. */
public final class SetToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout layoutToolbar;

  public final ImageButton backButton;

  public final TextView title;

  public SetToolbarBinding(@NonNull LinearLayout layoutToolbar, ImageButton backButton, TextView title) {
    this.layoutToolbar = layoutToolbar;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return layoutToolbar;
  }

  @NonNull
  public static SetToolbarBinding bind(@NonNull View rootView) {
    // Only the root cast can throw here, when the given view is not a LinearLayout.
    return new SetToolbarBinding((LinearLayout) rootView,
        (ImageButton) ViewBindings.findChildViewById(rootView, R.id.backButton),
        (TextView) ViewBindings.findChildViewById(rootView, R.id.title));
  }
}
