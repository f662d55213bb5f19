package app.bridge;

import java.io.Serializable;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;

public final class TrackGroupCallback implements ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory {
    public final Object trackGroup;
    public final Serializable mimeType;

    public TrackGroupCallback(Object trackGroup, Serializable mimeType) {
        this.trackGroup = trackGroup;
        this.mimeType = mimeType;
    }

    @Override // DefaultTrackSelector.TrackInfo.Factory
    public final ImmutableList create(int index, TrackGroup group, int[] supports) {
        // The casts fix the types: trackGroup must be DefaultTrackSelector.Parameters and mimeType a String.
        DefaultTrackSelector.Parameters params = (DefaultTrackSelector.Parameters) this.trackGroup;
        String mimeType = (String) this.mimeType;
        Ordering<Integer> order = DefaultTrackSelector.FORMAT_VALUE_ORDERING;
        ImmutableList<?> list = ImmutableList.of();
        ImmutableList.Builder listBuilder = ImmutableList.builder();
        // One entry per track; supports needs at least group.length elements or indexing throws.
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
            listBuilder.add(new DefaultTrackSelector.TextTrackInfo(index, group, trackIndex, params, supports[trackIndex], mimeType));
        }
        return listBuilder.build();
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDrmSessionManagerError((AnalyticsListener.EventTime) this.trackGroup, (Exception) this.mimeType);
    }
}
