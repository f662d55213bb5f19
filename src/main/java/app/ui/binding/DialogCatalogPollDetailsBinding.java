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

  @NonNull
  public final TextView txtResidualVote;

  public DialogCatalogPollDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView txtResidualVote) {
    this.rootView = rootView;
    this.txtResidualVote = txtResidualVote;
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
    View root = inflater.inflate(R.layout.dialog_catalog_poll_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCatalogPollDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtResidualVote;
      TextView txtResidualVote = ViewBindings.findChildViewById(rootView, id);
      if (txtResidualVote == null) {
        break missingId;
      }
      return new DialogCatalogPollDetailsBinding((LinearLayout) rootView, txtResidualVote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
