/*
 * Ties the activity_home_contents layout to typed fields: inflate builds the view tree, bind finds
 * each required child by id, and the constructor stores what bind found. A missing id makes bind
 * throw, so any binding that exists holds both views.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;
import com.telvatix.elibrary.android.R;

public final class ActivityHomeContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The included layout_toolbar (id toolbar): title, back button and root. */
  @NonNull
  public final ToolbarBinding contentView;

  @NonNull
  public final ProgressBar textView;

  public ActivityHomeContentsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding contentView, @NonNull ProgressBar textView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's XML layout params, so the container it is
    // later added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeContentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand afterwards; passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeContentsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing child's id,
    // which the message below uses.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding contentView = ToolbarBinding.bind(toolbar);
      id = R.id.textView;
      ProgressBar textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityHomeContentsBinding((LinearLayout) rootView, contentView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
