/*
 * Adapts a one-argument function to a dialog button listener: every click, on any button, passes
 * the dialog to the stored function.
 */
package app.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import app.functional.Function1;

public final class AcceptClickListener implements DialogInterface.OnClickListener {
  public final Function1 acceptor;
  
  public AcceptClickListener(Function1 acceptor) {
    this.acceptor = acceptor;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    var acceptor = this.acceptor;
    // A null function throws here, before any call is made.
    Intrinsics.checkNotNullParameter(acceptor, "$accept");
    acceptor.invoke(dialog);
  }
}
