/*
 * Carries one event time and one media metadata value, fixed at construction, and reports them to
 * an AnalyticsListener as a metadata change when a ListenerSet dispatches it. The same object can
 * also act as a window-insets listener, where it moves the status-bar height into a view's top
 * padding. It can also act as an activity-result callback whose body does nothing with the result.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.telvatix.elibrary.android.features.library.details.VideoDetailsActivity;
import com.telvatix.elibrary.android.features.preview.PreviewClientActivity;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BannerHost implements ListenerSet.Event, ActivityResultCallback<ActivityResult>, androidx.core.view.OnApplyWindowInsetsListener {
    public final AnalyticsListener.EventTime eventTime;
    public final com.google.android.exoplayer2.MediaMetadata item;

    public BannerHost(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.MediaMetadata item) {
        this.eventTime = eventTime;
        this.item = item;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int marker = PreviewClientActivity.FLAG_NONE;
    }

    /**
     * The argument must be an AnalyticsListener. Every listener it is sent to receives the same
     * stored event time and metadata.
     */
    @Override
    public void invoke(Object o) {
        ((AnalyticsListener) o).onMediaMetadataChanged(eventTime, item);
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View v, androidx.core.view.WindowInsetsCompat insets) {
        int marker = VideoDetailsActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the status-bar inset is used, so navigation-bar insets have no effect. For example,
        // a 63 px status bar gives a top padding of 63, and left, right and bottom keep the view's
        // current padding.
        int top = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top;
        v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), v.getPaddingBottom());
        // The insets are returned as received, not consumed, so dispatch carries on with them
        // unchanged.
        return insets;
    }
}
