/*
 * Two click actions chosen by the action code. Code 0 turns off text tracks on the player behind
 * an ExoPlayer control view, and any other code only logs a debug message for the EPUB reader. The
 * target must match the code, or the cast throws a ClassCastException when clicked.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;
import android.view.View;

import com.melnetec.ebookreader.epub.EpubActivity;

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
                com.google.android.exoplayer2.ui.StyledPlayerControlView controlView = (com.google.android.exoplayer2.ui.StyledPlayerControlView) this.target;
                com.google.android.exoplayer2.Player player = controlView.getPlayer();
                if (player != null && player.isCommandAvailable(29)) {
                    // Starting from the player's current parameters keeps all other track
                    // settings. Because ~SELECTION_FLAG_FORCED sets every bit except FORCED, flags
                    // such as DEFAULT no longer lead to a text track being chosen, while forced
                    // text tracks still can be.
                    com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                    // Rebuilds the current parameters without text overrides and ignoring every text selection
                    // flag but FORCED. With no player, or without
                    // COMMAND_SET_TRACK_SELECTION_PARAMETERS (29), nothing changes.
                    player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(~com.google.android.exoplayer2.C.SELECTION_FLAG_FORCED).build());
                    return;
                }
                return;
            default:
                EpubActivity epubActivity = (EpubActivity) this.target;
                int epubFlags = EpubActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(epubActivity, "this$0");
                // logTag is read through getValue() and cast to String, so it must hold a String.
                Log.d((String) epubActivity.logTag.getValue(), "do nothing");
                return;
        }
    }
}
