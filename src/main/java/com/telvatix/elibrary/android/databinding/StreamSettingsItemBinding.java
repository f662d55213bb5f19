package com.telvatix.elibrary.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telvatix.elibrary.android.R;

public final class StreamSettingsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public StreamSettingsItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamSettingsItemBinding bind(@NonNull View rootView) {
    return new StreamSettingsItemBinding((LinearLayout) rootView);
  }
}
