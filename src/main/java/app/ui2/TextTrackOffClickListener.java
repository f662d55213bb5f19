package app.ui2;

import aj.l_2;

import android.util.Log;
import android.view.View;

import com.melnetec.ebookreader.epub.EpubActivity;

/**
 * Action 0 handles the text-track off choice in the control view's popup. Every other value only
 * logs through EpubActivity.
 */
public final class TextTrackOffClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public TextTrackOffClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                com.google.android.exoplayer2.ui.c_2 controlView = ((com.google.android.exoplayer2.ui.c_2.i_2) this.target).this$0$;
                com.google.android.exoplayer2.w_2 player = controlView.w0;
                if (player != null && player.P(29)) {
                    x7.c0_2 parameters = controlView.w0.Z();
                    // Rebuilds the current parameters with b(3) and e(), then closes the popup.
                    // With no player, or when P(29) is false, the popup stays open.
                    controlView.w0.I(parameters.a().b(3).e().a());
                    controlView.z.dismiss();
                    return;
                }
                return;
            default:
                EpubActivity epubActivity = (EpubActivity) this.target;
                int epubFlags = EpubActivity.DEFAULT_FLAGS;
                l_2.f(epubActivity, "this$0");
                // This branch changes no state. It only writes a debug log line.
                Log.d((String) epubActivity.logTag.a(), "do nothing");
                return;
        }
    }
}
