/*
 * Rebuilds a ColorInfo from a Bundle, and separately reports a load start to an AnalyticsListener
 * with the load details fixed at construction. The two roles share no state.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.ColorInfo;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class MediaBundleParser implements ListenerSet.Event, Bundleable.Creator {
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData loadData;

    public MediaBundleParser(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData loadData) {
        this.eventTime = eventTime;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Color space, range and transfer each default to -1 when their key is absent. The HDR
        // static info is null when key 3 is missing, so an empty Bundle gives a ColorInfo with all
        // three ints at -1 and no HDR data.
        return new ColorInfo(bundle.getInt(Util.intToStringMaxRadix(0), -1), bundle.getInt(Util.intToStringMaxRadix(1), -1), bundle.getInt(Util.intToStringMaxRadix(2), -1), bundle.getByteArray(Util.intToStringMaxRadix(3)));
    }

    /**
     * The same LoadEventInfo and MediaLoadData objects go to every listener this event reaches.
     */
    @Override // ListenerSet.Event
    public void invoke(Object o) {
        ((AnalyticsListener) o).onLoadStarted(eventTime, loadInfo, loadData);
    }
}
