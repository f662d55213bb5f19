package app.bridge;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

public final class PlayerConfigCallback implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final VideoSize config;

    public PlayerConfigCallback(AnalyticsListener.EventTime eventTime, VideoSize config) {
        this.eventTime = eventTime;
        this.config = config;
    }

    /**
     * Call order is fixed: onVideoSizeChanged with the config first, then its deprecated form with the
     * config's fields, on the same target.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onVideoSizeChanged(eventTime, this.config);
        int unused = this.config.width;
        ((AnalyticsListener) obj).onVideoSizeChanged(eventTime, config.width, config.height, config.unappliedRotationDegrees, config.pixelWidthHeightRatio);
    }
}
