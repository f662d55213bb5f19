/*
 * Inflates the book item layout and binds its seven child views, failing fast with a message that
 * names the first absent view. The one-argument inflate delegates to the three-argument one, which
 * always ends in bind, so every path checks the same views in the same order. bind can also wrap a
 * root inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class ItemBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgSample;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final TextView txtPercentage;

  @NonNull
  public final TextView txtTimeLeft;

  public ItemBookBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover, @NonNull ImageView imgSample, @NonNull ImageView imgTag, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressDownload, @NonNull TextView txtPercentage, @NonNull TextView txtTimeLeft) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgSample = imgSample;
    this.imgTag = imgTag;
    this.progressBar = progressBar;
    this.progressDownload = progressDownload;
    this.txtPercentage = txtPercentage;
    this.txtTimeLeft = txtTimeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the parent shape the root's layout params,
    // while inflate still returns the new root. addView runs only when attachToParent is true, so
    // a caller can pass false and attach the root itself later.
    View root = inflater.inflate(R.layout.item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when the block is left early it still names the
    // view that was not found.
    int id;
    // Each lookup runs only if all earlier ones succeeded. For example, with imgCover present and
    // imgSample absent, id is left at R.id.imgSample, the break skips the return, and the message
    // names imgSample even if later views are missing too.
    missingId: {
      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }
      id = R.id.imgSample;
      ImageView imgSample = ViewBindings.findChildViewById(rootView, id);
      if (imgSample == null) {
        break missingId;
      }
      id = R.id.imgTag;
      ImageView imgTag = ViewBindings.findChildViewById(rootView, id);
      if (imgTag == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progressDownload;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }
      id = R.id.txtPercentage;
      TextView txtPercentage = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentage == null) {
        break missingId;
      }
      id = R.id.txtTimeLeft;
      TextView txtTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeLeft == null) {
        break missingId;
      }
      return new ItemBookBinding((LinearLayout) rootView, imgCover, imgSample, imgTag, progressBar, progressDownload, txtPercentage, txtTimeLeft);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the exception
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
