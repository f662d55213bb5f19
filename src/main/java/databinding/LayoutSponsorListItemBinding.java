/*
 * Wraps the layout_sponsor_list_item tree, a LinearLayout row with a sponsor logo, a title and a
 * sponsor name. inflate builds the row and passes it to bind. bind finds the three children in
 * order and throws on the first one absent, so a constructed object never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class LayoutSponsorListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSponsorLogo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtSponsorName;

  public LayoutSponsorListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSponsorLogo, @NonNull TextView title, @NonNull TextView txtSponsorName) {
    this.rootView = rootView;
    this.imgSponsorLogo = imgSponsorLogo;
    this.title = title;
    this.txtSponsorName = txtSponsorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSponsorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout params,
    // so the root's XML layout_width and layout_height are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSponsorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sponsor_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSponsorListItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, a row that has imgSponsorLogo but lacks title
    // breaks with id still set to title, and that id is reported.
    int id;
    missingId: {
      id = R.id.imgSponsorLogo;
      ImageView imgSponsorLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgSponsorLogo == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.txtSponsorName;
      TextView txtSponsorName = ViewBindings.findChildViewById(rootView, id);
      if (txtSponsorName == null) {
        break missingId;
      }
      return new LayoutSponsorListItemBinding((LinearLayout) rootView, imgSponsorLogo, title, txtSponsorName);
    }
    // Converts the numeric id into its resource name so the message shows the XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
