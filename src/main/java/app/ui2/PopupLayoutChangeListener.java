/*
 * Keeps the player's settings popup positioned when the view it listens to changes size. Each
 * layout change compares old and new width and height. The popup is moved only when either
 * dimension differs and the popup is showing, and it is then placed against the bottom-right of
 * the anchor, inset by the margin.
 */
package app.ui2;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
    public final com.google.android.exoplayer2.ui.StyledPlayerControlView controlView;
    public final PopupWindow settingsWindow;
    public final int settingsWindowMargin;

    public PopupLayoutChangeListener(com.google.android.exoplayer2.ui.StyledPlayerControlView controlView, PopupWindow settingsWindow, int settingsWindowMargin) {
        this.controlView = controlView;
        this.settingsWindow = settingsWindow;
        this.settingsWindowMargin = settingsWindowMargin;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        com.google.android.exoplayer2.ui.StyledPlayerControlView controlView = this.controlView;
        controlView.getClass();
        // A move without a resize, or any change while the popup is hidden, does nothing. For
        // example, bounds 0..1080 moving to 10..1090 keep the width at 1080.
        if (((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop)) && this.settingsWindow.isShowing()) {
            // Example: control width 1080, popup 400 by 300 and margin 16 give x = 1080 - 400 - 16
            // = 664 and y = -300 - 16 = -316, which sets the popup's bottom-right corner 16 px
            // inside the anchor's bottom-right.
            PopupWindow popupWindow = this.settingsWindow;
            // A width and height of -1 keep the popup's current size. Both offsets also subtract
            // settingsWindowMargin.
            popupWindow.update(view, (controlView.getWidth() - popupWindow.getWidth()) - this.settingsWindowMargin, (-popupWindow.getHeight()) - this.settingsWindowMargin, -1, -1);
        }
    }
}
