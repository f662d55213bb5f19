/*
 * View binding for the token-entry bottom sheet layout. inflate builds the view tree and looks up
 * the two buttons and the token field by id. Callers then reach these views as fields and get the
 * root LinearLayout from getRoot.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.telvatix.elibrary.android.R;

public final class BottomSheetInjectTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText editToken;

  private BottomSheetInjectTokenBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull EditText editToken) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.editToken = editToken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInjectTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the root is added to the parent only when
    // attachToParent asks for it; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_inject_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast to LinearLayout, so the layout's top element must be one.
    return new BottomSheetInjectTokenBinding((LinearLayout) root, root.findViewById(R.id.btnCancel),
        root.findViewById(R.id.btnSave), root.findViewById(R.id.editToken));
  }
}
