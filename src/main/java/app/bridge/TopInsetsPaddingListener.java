/*
 * Sets a view's top padding to the status-bar height whenever window insets are applied, and
 * leaves the other sides untouched. As a ListenerSet event, it reports an audio underrun with
 * values fixed at construction.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import clientstore.ClientStoreFragment;

public final class TopInsetsPaddingListener implements ListenerSet.Event, androidx.core.view.OnApplyWindowInsetsListener {
    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    public final long position;
    public final long extra;

    public TopInsetsPaddingListener(AnalyticsListener.EventTime eventTime, int index, long position, long extra) {
        this.eventTime = eventTime;
        this.index = index;
        this.position = position;
        this.extra = extra;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        int marker = ClientStoreFragment.clinitMarker;
        Intrinsics.checkNotNullParameter(v, "v");
        // For example, a 48 px status bar gives a top padding of 48. The insets are returned
        // unconsumed, so dispatch continues with them.
        int top = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top;
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }

    /**
     * In onAudioUnderrun, index is the buffer size, position the buffer size in milliseconds, and
     * extra the milliseconds since the last feed.
     */
    @Override // ListenerSet.Event
    public void invoke(Object o) {
        ((AnalyticsListener) o).onAudioUnderrun(eventTime, index, position, extra);
    }
}
