/*
 * Keeps a view's top padding equal to the status-bar height whenever window insets are applied,
 * and leaves the other sides as they are. The same object can also report an is-playing change to
 * an AnalyticsListener, using the event time and boolean fixed at construction.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.telvatix.elibrary.android.features.history.HistoryActivity;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class HistoryInsetsPaddingListener implements ListenerSet.Event, androidx.core.view.OnApplyWindowInsetsListener {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;

    public HistoryInsetsPaddingListener(AnalyticsListener.EventTime eventTime, boolean flag) {
        this.eventTime = eventTime;
        this.flag = flag;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        int marker = HistoryActivity.clinitMarker;
        Intrinsics.checkNotNullParameter(v, "v");
        // For example, a 72 px status bar gives a top padding of 72. The insets are then returned
        // unconsumed, so dispatch continues with them.
        int top = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top;
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        return insets;
    }

    /**
     * The stored boolean is passed as the new is-playing state, so every listener reached by this
     * event sees the same value.
     */
    @Override // ListenerSet.Event
    public void invoke(Object o) {
        ((AnalyticsListener) o).onIsPlayingChanged(eventTime, flag);
    }
}
