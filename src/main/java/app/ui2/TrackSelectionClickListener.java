/*
 * Applies a single-track choice to an ExoPlayer player when a list row is clicked. The click
 * rebuilds the player's current track selection parameters, sets an override that selects
 * trackIndex within trackGroup, and re-enables that group's track type. A type that was disabled
 * before therefore becomes active with the chosen track.
 */
package app.ui2;

import android.view.View;

import com.google.common.collect.ImmutableList;

/**
 * Applies one track choice from a list row: the given group with the track at trackIndex.
 */
public final class TrackSelectionClickListener implements View.OnClickListener {
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;
    public final com.google.android.exoplayer2.Player player;
    public final com.google.android.exoplayer2.source.TrackGroup trackGroup;
    public final int trackIndex;

    public TrackSelectionClickListener(androidx.recyclerview.widget.RecyclerView.Adapter adapter, com.google.android.exoplayer2.Player player, com.google.android.exoplayer2.source.TrackGroup trackGroup, int trackIndex) {
        this.adapter = adapter;
        this.player = player;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.adapter;
        // Throws a NullPointerException when adapter is null, before the player is touched.
        adapter.getClass();
        com.google.android.exoplayer2.Player player = this.player;
        // Without COMMAND_SET_TRACK_SELECTION_PARAMETERS (29) the click has no effect. No parameters change.
        if (player.isCommandAvailable(29)) {
            com.google.android.exoplayer2.trackselection.TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
            Object ignored = com.google.android.exoplayer2.trackselection.TrackSelectionOverride.CREATOR;
            // A one-element list makes the override select exactly one track. For example,
            // trackIndex 2 selects only the group's third track.
            ImmutableList<Integer> trackIndices = ImmutableList.of(this.trackIndex);
            // setOverrideForType replaces any existing override of the same track type, so each
            // click leaves one choice per type.
            player.setTrackSelectionParameters(builder.setOverrideForType(new com.google.android.exoplayer2.trackselection.TrackSelectionOverride(this.trackGroup, trackIndices)).setTrackTypeDisabled(this.trackGroup.type, false).build());
        }
    }
}
