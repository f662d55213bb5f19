/*
 * Adapts a no-argument function to a dialog button listener. Every click runs the callback and
 * ignores both the dialog and the button index.
 */
package app.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import app.functional.Function0;

public final class CallbackClickListener implements DialogInterface.OnClickListener {
  public final Function0 callback;
  
  public CallbackClickListener(Function0 callback) {
    this.callback = callback;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    var callback = this.callback;
    // A null callback throws here rather than at invoke.
    Intrinsics.checkNotNullParameter(callback, "$callback");
    callback.invoke();
  }
}
