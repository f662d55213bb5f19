/*
 * Handles a click in one of two modes picked by the int. Mode 0 forwards the click to a captured
 * ToggleButton. Any other value toggles text-to-speech playback through a bottom sheet's event
 * listener, choosing pause or play from the view model's speaking state.
 */
package app.browse;

import android.view.View;
import android.widget.ToggleButton;

import app.tts.TtsBottomSheet;
import app.tts.TtsEventListener;

public final class TtsPlayClickListener implements View.OnClickListener {
    public final int $switchable$delegate$iv;
    public final Object $switchable;

    public TtsPlayClickListener(int i, Object obj) {
        this.$switchable$delegate$iv = i;
        this.$switchable = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$switchable$delegate$iv;
        Object obj = this.$switchable;
        switch (i) {
            case 0:
                // Reassigning the view parameter routes the click to the toggle; a null toggle
                // makes the click a no-op.
                view = (ToggleButton) obj;
                if (view != null) {
                    view.performClick();
                    return;
                }
                return;
            default:
                TtsBottomSheet ttsBottomSheet = (TtsBottomSheet) obj;
                i = TtsBottomSheet.DEFAULT_ID;
                // Boolean.TRUE.equals treats a null speaking value as not speaking, so before that
                // value is first set the click requests play.
                TtsEventListener ttsEventListener = ttsBottomSheet.ttsEventListener;
                // Pauses while speech is playing and plays otherwise, as the sheet's play button does.
                if (Boolean.TRUE.equals(ttsBottomSheet.ttsVm.getSpeaking().getValue())) {
                    ttsEventListener.onTtsPause();
                } else {
                    ttsEventListener.onTtsPlay();
                }
                return;
        }
    }
}
