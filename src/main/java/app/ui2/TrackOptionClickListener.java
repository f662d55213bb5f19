package app.ui2;

import android.view.View;

/**
 * Handles a click on one row of a popup choice list. position indexes adapter.playbackSpeeds.
 */
public final class TrackOptionClickListener implements View.OnClickListener {
    public final com.google.android.exoplayer2.ui.StyledPlayerControlView.PlaybackSpeedAdapter adapter;
    public final int position;

    public TrackOptionClickListener(com.google.android.exoplayer2.ui.StyledPlayerControlView.PlaybackSpeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.google.android.exoplayer2.ui.StyledPlayerControlView.PlaybackSpeedAdapter adapter = this.adapter;
        int selectedIndex = adapter.selectedIndex;
        int position = this.position;
        com.google.android.exoplayer2.ui.StyledPlayerControlView controlView = adapter.this$0;
        // Picking the row already held in selectedIndex applies nothing. The popup is dismissed either way.
        if (position != selectedIndex) {
            controlView.setPlaybackSpeed(adapter.playbackSpeeds[position]);
        }
        controlView.settingsWindow.dismiss();
    }
}
