package app.ui2;

import android.view.View;

/**
 * Handles a click on one row of a popup choice list. position indexes playbackSpeeds.
 */
public final class TrackOptionClickListener implements View.OnClickListener {
    public final com.google.android.exoplayer2.ui.StyledPlayerControlView controlView;
    public final float[] playbackSpeeds;
    public final int selectedIndex;
    public final int position;

    public TrackOptionClickListener(com.google.android.exoplayer2.ui.StyledPlayerControlView controlView, float[] playbackSpeeds, int selectedIndex, int position) {
        this.controlView = controlView;
        this.playbackSpeeds = playbackSpeeds;
        this.selectedIndex = selectedIndex;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selectedIndex = this.selectedIndex;
        int position = this.position;
        com.google.android.exoplayer2.Player player = this.controlView.getPlayer();
        // Picking the row already held in selectedIndex applies nothing; without a player or
        // COMMAND_SET_SPEED_AND_PITCH (13) neither does any other.
        if (position != selectedIndex && player != null && player.isCommandAvailable(13)) {
            player.setPlaybackSpeed(this.playbackSpeeds[position]);
        }
    }
}
