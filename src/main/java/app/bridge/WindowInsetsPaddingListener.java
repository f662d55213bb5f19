/*
 * Keeps a view's top padding equal to the status-bar height whenever insets are applied. As a
 * ListenerSet event, it reports a completed load with the LoadEventInfo and MediaLoadData fixed at
 * construction. A static helper writes an int and then a long to a Parcel in that order, so a
 * reader must read them in the same order.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.view.View;

import app.home.HomeFragment;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class WindowInsetsPaddingListener implements ListenerSet.Event, androidx.core.view.OnApplyWindowInsetsListener {
    public final AnalyticsListener.EventTime eventTime;
    public final com.google.android.exoplayer2.source.LoadEventInfo loadInfo;
    public final com.google.android.exoplayer2.source.MediaLoadData loadData;

    public WindowInsetsPaddingListener(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.source.LoadEventInfo loadInfo, com.google.android.exoplayer2.source.MediaLoadData loadData) {
        this.eventTime = eventTime;
        this.loadInfo = loadInfo;
        this.loadData = loadData;
    }

    /**
     * The Long is unboxed, so a null value throws NullPointerException after the int has already
     * been written.
     */
    public static void writeIntAndLong(Parcel parcel, int intValue, Long longValue) {
        parcel.writeInt(intValue);
        parcel.writeLong(longValue);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        int marker = HomeFragment.clinitMarker;
        Intrinsics.checkNotNullParameter(v, "v");
        // For example, a 60 px status bar sets the top padding to 60, and left, right and bottom
        // stay as they are.
        int top = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top;
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        // The insets are returned unconsumed, so dispatch continues with the same insets.
        return insets;
    }

    /**
     * The same load objects reach every listener, so a listener that changes them affects the ones
     * that follow.
     */
    @Override // ListenerSet.Event
    public void invoke(Object o) {
        ((AnalyticsListener) o).onLoadCompleted(eventTime, loadInfo, loadData);
    }
}
