/*
 * A WebView that still runs the base touch and click handling but reports every event as
 * unhandled.
 */
package app.ui2;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class NonTouchWebView extends WebView {
  public NonTouchWebView(Context context) {
    super(context, null);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent motionevent) {
    super.onTouchEvent(motionevent);
    // Returning false for a down event means the rest of that gesture is not delivered to this
    // view.
    return false;
  }

  @Override
  public final boolean performClick() {
    super.performClick();
    // The base click behaviour still runs, but callers are told it was not handled.
    return false;
  }
}
