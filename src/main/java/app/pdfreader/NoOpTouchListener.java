package app.pdfreader;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that never consumes the event.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Returning false leaves the event unconsumed, so the view's own handling still runs.
		return false;
	}

}
