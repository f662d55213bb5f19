package app.ui2;

import android.view.View;

import com.google.common.collect.ImmutableList;

/**
 * Applies one track choice from a list row: the given group with the indices taken from
 * trackInfo.b.
 */
public final class TrackSelectionClickListener implements View.OnClickListener {
    public final com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackSelectionAdapter adapter;
    public final com.google.android.exoplayer2.Player player;
    public final com.google.android.exoplayer2.source.TrackGroup trackGroup;
    public final com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackInformation trackInfo;

    public TrackSelectionClickListener(com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackSelectionAdapter adapter, com.google.android.exoplayer2.Player player, com.google.android.exoplayer2.source.TrackGroup trackGroup, com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackInformation trackInfo) {
        this.adapter = adapter;
        this.player = player;
        this.trackGroup = trackGroup;
        this.trackInfo = trackInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackSelectionAdapter adapter = this.adapter;
        adapter.getClass();
        com.google.android.exoplayer2.Player player = this.player;
        // Without COMMAND_SET_TRACK_SELECTION_PARAMETERS (29) the click has no effect. No parameters change, the adapter is not
        // updated and the popup stays open.
        if (player.isCommandAvailable(29)) {
            com.google.android.exoplayer2.trackselection.TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
            Object ignored = com.google.android.exoplayer2.trackselection.TrackSelectionOverride.CREATOR;
            com.google.android.exoplayer2.ui.StyledPlayerControlView.TrackInformation trackInfo = this.trackInfo;
            ImmutableList<Integer> trackIndices = ImmutableList.of(trackInfo.trackIndex);
            player.setTrackSelectionParameters(builder.setOverrideForType(new com.google.android.exoplayer2.trackselection.TrackSelectionOverride(this.trackGroup, trackIndices)).setTrackTypeDisabled(trackInfo.trackGroup.getType(), false).build());
            // The adapter is updated and the popup dismissed only after the new parameters have
            // been handed to the player.
            adapter.onTrackSelection(trackInfo.trackName);
            adapter.this$0.settingsWindow.dismiss();
        }
    }
}
