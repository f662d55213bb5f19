/*
 * Inflates dialog_catalog_poll_details and binds a title, a message and two TextView buttons under
 * a LinearLayout root. bind finds the four children in order and throws naming the first absent;
 * the root itself is not looked up, since it is the view passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class DialogCatalogPollDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: the constructor sets it to the same object as rootView, so layout and
   * getRoot() are interchangeable.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView txtDialogTitle;

  @NonNull
  public final TextView txtDialogMessage;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Takes no separate layout argument; layout is derived from rootView.
   */
  public DialogCatalogPollDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDialogTitle,
      @NonNull TextView txtDialogMessage, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.layout = rootView;
    this.txtDialogTitle = txtDialogTitle;
    this.txtDialogMessage = txtDialogMessage;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCatalogPollDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCatalogPollDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The flag is not passed to the inflater; addView below attaches instead and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_catalog_poll_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCatalogPollDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id being tried, so a missing btnCancel breaks with id = R.id.btnCancel after
    // the title and message resolved.
    missingId: {
      id = R.id.txtDialogTitle;
      TextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }
      id = R.id.txtDialogMessage;
      TextView txtDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogMessage == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // Casting to LinearLayout also fixes the type of layout, which shares this reference.
      return new DialogCatalogPollDetailsBinding((LinearLayout) rootView, txtDialogTitle, txtDialogMessage, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
