/*
 * View click listener that dismisses its MessageDialogFragment on any click.
 */
package app.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
  public final MessageDialogFragment fragment;
  public DismissClickListener(MessageDialogFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View v) {
    MessageDialogFragment fieldFragment = fragment;
    // A null fragment reference throws here, before dismiss is called.
    Intrinsics.checkNotNullParameter(fieldFragment, "this$0");
    fieldFragment.dismiss();
  }
}
