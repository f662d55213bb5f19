package com.telvatix.elibrary.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvatix.elibrary.android.R;

public final class ActivityBookDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRent;

  @NonNull
  public final View dummy;

  @NonNull
  public final RecyclerView pagerBookDetails;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  public ActivityBookDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnRent, @NonNull View dummy, @NonNull RecyclerView pagerBookDetails, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressLoading, @NonNull CollapsingToolbarLayout toolbar) {
    this.rootView = rootView;
    this.btnRent = btnRent;
    this.dummy = dummy;
    this.pagerBookDetails = pagerBookDetails;
    this.progressBar = progressBar;
    this.progressLoading = progressLoading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnRent;
      Button btnRent = ViewBindings.findChildViewById(rootView, id);
      if (btnRent == null) {
        break missingId;
      }
      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }
      id = R.id.pagerBookDetails;
      RecyclerView pagerBookDetails = ViewBindings.findChildViewById(rootView, id);
      if (pagerBookDetails == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }
      id = R.id.toolbar;
      CollapsingToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new ActivityBookDetailsBinding((LinearLayout) rootView, btnRent, dummy, pagerBookDetails, progressBar, progressLoading, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
