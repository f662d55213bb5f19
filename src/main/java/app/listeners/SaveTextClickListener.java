/*
 * Reads the token field of an input sheet and passes the trimmed text to the sheet's listener. The
 * sheet is then dismissed.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import s.InputSheetBinding;

public final class SaveTextClickListener implements View.OnClickListener {
  public final InputSheetBinding inputBox;
  public final InjectTokenSheet fragment;
  
  public SaveTextClickListener(InputSheetBinding inputBox, InjectTokenSheet fragment) {
    this.inputBox = inputBox;
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View v) {
    var inputBox = this.inputBox;
    Intrinsics.checkNotNullParameter(inputBox, "$this_apply");
    var fragment = this.fragment;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    
    var seq = ((EditText) inputBox.tokenEditText).getText();
    if (seq != null) {
      // Only a truly empty field yields no token. A field of spaces is not empty, so "   " trims
      // to "" and an empty token is still delivered.
      boolean isBlank = seq.length() == 0;
      String token;
      if (isBlank)
        token = null;
      else
        token = StringsKt.trim(seq.toString()).toString();

      if (token != null) {
        var listener = fragment.getListener();
        if (listener != null)
          listener.onTokenInjected(token);
        else {
          Intrinsics.throwUninitializedPropertyAccessException("listener");
          throw null;
        }
      }
    }

    // Dismiss runs on every click that gets this far, whether or not a token was sent.
    fragment.dismiss();
  }
}
