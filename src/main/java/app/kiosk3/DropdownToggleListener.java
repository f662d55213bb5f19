/*
 * Serves two click behaviours, chosen by an integer type fixed at construction. Type 0 treats the
 * target as a LinearLayout and flips it between visible and gone. Any other type treats the target
 * as a TtsBottomSheet, dismisses it, and then tells the sheet's event listener that the sheet
 * closed and that TTS state should refresh.
 */
package app.kiosk3;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import app.tts.TtsBottomSheet;
import app.tts.TtsEventListener;

public final class DropdownToggleListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and must match the runtime type of target, or the cast there
     * throws ClassCastException.
     */
    public final int listenerType;
    public final Object target;

    public DropdownToggleListener(int listenerType, Object target) {
        this.listenerType = listenerType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 toggles a dropdown; any other type closes the TTS sheet
        switch (this.listenerType) {
            case 0: {
                View dropdownChoice = (LinearLayout) this.target;
                // 0 is View.VISIBLE and 8 is View.GONE, so a visible layout is removed and a gone
                // or invisible one is shown.
                if (dropdownChoice.getVisibility() == 0) {
                    dropdownChoice.setVisibility(8);
                } else {
                    dropdownChoice.setVisibility(0);
                }
                return;
            }
            default: {
                TtsBottomSheet ttsBottomSheet = (TtsBottomSheet) this.target;
                // Allowing state loss lets the dismissal proceed after the host has saved its
                // state. The listener field is checked before each call, and an unset one throws
                // UninitializedPropertyAccessException.
                ttsBottomSheet.dismissAllowingStateLoss();
                TtsEventListener ttsEventListener = ttsBottomSheet.ttsEventListener;
                if (ttsEventListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ttsEventListener");
                    throw null;
                }
                ttsEventListener.onSheetClosed();
                TtsEventListener currentTtsEventListener = ttsBottomSheet.ttsEventListener;
                if (currentTtsEventListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ttsEventListener");
                    throw null;
                }
                currentTtsEventListener.refreshTtsState();
                return;
            }
        }
    }
}
