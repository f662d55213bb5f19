/*
 * Binds the stream settings layout, a LinearLayout root with one required child, run, held as a
 * plain View. inflate builds the layout from R.layout.stream_settings and hands the root to bind.
 * bind throws, naming the id, if run is absent.
 */
package com.telvatix.elibrary.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class StreamSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View run;

  public StreamSettingsBinding(@NonNull LinearLayout rootView, @NonNull View run) {
    this.rootView = rootView;
    this.run = run;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets the parent's LayoutParams while
    // the add is left to the next step.
    View root = inflater.inflate(R.layout.stream_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.run;
      View run = ViewBindings.findChildViewById(rootView, id);
      if (run == null) {
        break missingId;
      }
      // The root is cast to LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new StreamSettingsBinding((LinearLayout) rootView, run);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
