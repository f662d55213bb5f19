/*
 * Routes a click to one of four actions chosen by the action code given at construction, casting
 * target to the type that action needs. Code 0 clears audio track choices on the player behind an
 * ExoPlayer control view, 1 restores playback state on a podcast details screen, 2 marks a
 * confirmation pending and shows the delete-account dialog, and any other code lowers the EPUB
 * reader's font-size seek bar by one step. Code and target must be paired correctly, or the cast
 * throws a ClassCastException when the view is clicked.
 */
package app.ui2;

import com.google.android.exoplayer2.util.Util;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;


import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.library.details.PodcastDetailsActivity;
import com.telvatix.elibrary.android.information.InformationActivity;
import com.melnetec.ebookreader.epub.EpubActivity;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * One action code and its target are fixed at construction, so one class serves several unrelated
 * buttons.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case casts target before doing any work, so a mismatched target fails before
        // anything changes.
        switch (this.action) {
            case 0:
                com.google.android.exoplayer2.ui.StyledPlayerControlView controlView = (com.google.android.exoplayer2.ui.StyledPlayerControlView) this.target;
                com.google.android.exoplayer2.Player player = controlView.getPlayer();
                // With no player, or without COMMAND_SET_TRACK_SELECTION_PARAMETERS (29), the click does nothing.
                if (player != null && player.isCommandAvailable(29)) {
                    // The new parameters start from the player's current ones, so only audio
                    // (track type 1) overrides and the audio-disabled flag change, and every other
                    // track setting is kept.
                    com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                    com.google.android.exoplayer2.Player currentPlayer = player;
                    int ignored = Util.SDK_INT;
                    // The control view's settings labels and popup are its own (not public); it
                    // hears the new parameters through the player.
                    currentPlayer.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                    return;
                }
                return;
            case 1:
                PodcastDetailsActivity podcastDetailsActivity = (PodcastDetailsActivity) this.target;
                int podcastFlags = PodcastDetailsActivity.NO_FLAGS;
                // A null target throws a NullPointerException here, before restorePlaybackState
                // runs.
                Intrinsics.checkNotNullParameter(podcastDetailsActivity, "this$0");
                podcastDetailsActivity.restorePlaybackState();
                return;
            case 2:
                InformationActivity informationActivity = (InformationActivity) this.target;
                int informationFlags = InformationActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(informationActivity, "this$0");
                // The flag is set before the dialog is shown, so it is already true when the dialog
                // appears.
                informationActivity.setConfirmationPending(true);
                app.belnotra.NavigationIntentsKt.showDeleteAccountDialog(informationActivity);
                return;
            default:
                EpubActivity epubActivity = (EpubActivity) this.target;
                int epubFlags = EpubActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(epubActivity, "this$0");
                IndicatorSeekBar indicatorSeekBar = epubActivity.getSeekBarFontSize();
                // The floor is 1, and a null seek bar is skipped: progress 3 steps to 2, then 1,
                // and further clicks leave it at 1.
                if (indicatorSeekBar != null && indicatorSeekBar.getProgress() > 1) {
                    indicatorSeekBar.setProgress(indicatorSeekBar.getProgress() - 1);
                }
                return;
        }
    }
}
