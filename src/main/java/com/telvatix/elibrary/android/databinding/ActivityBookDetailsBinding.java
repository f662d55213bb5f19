/*
 * Binds the book details screen's layout, whose root must be a LinearLayout, to typed fields: the
 * pager, the loading indicator, and two nested layouts bound through their own binding classes.
 * There is only bind, so the caller inflates the layout and passes its root. bind looks up each
 * child by id and either returns a complete binding or throws.
 */
package com.telvatix.elibrary.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.ui.binding.BookDetailBinding;
import app.ui.binding.ToolbarBinding;
import com.telvatix.elibrary.android.R;

public final class ActivityBookDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BookDetailBinding dummy;

  @NonNull
  public final ViewPager2 pagerBookDetails;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityBookDetailsBinding(@NonNull LinearLayout rootView, @NonNull BookDetailBinding dummy, @NonNull ViewPager2 pagerBookDetails, @NonNull ProgressBar progressLoading, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dummy = dummy;
    this.pagerBookDetails = pagerBookDetails;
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
    // id is set before each lookup to the view about to be sought, so a break out of this block
    // leaves id naming exactly the missing view.
    missingId: {
      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so a missing child inside the
      // included layout fails in BookDetailBinding.bind before pagerBookDetails is checked.
      BookDetailBinding binding_dummy = BookDetailBinding.bind(dummy);
      id = R.id.pagerBookDetails;
      ViewPager2 pagerBookDetails = ViewBindings.findChildViewById(rootView, id);
      if (pagerBookDetails == null) {
        break missingId;
      }
      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
      // If the passed root is not a LinearLayout, this cast fails with a ClassCastException.
      return new ActivityBookDetailsBinding((LinearLayout) rootView, binding_dummy, pagerBookDetails, progressLoading, binding_toolbar);
    }
    // Reached only through a break. getResourceName turns the id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
