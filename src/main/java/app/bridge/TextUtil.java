/*
 * Combines a static string-joining helper, an activity-result callback that ignores its result,
 * and a Bundle creator that delegates to TrackSelectionParameters. It is also a ListenerSet event
 * that reports a released video decoder, with the event time and decoder name fixed at
 * construction.
 */
package app.bridge;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.exoplayer2.Bundleable;
import com.telvatix.elibrary.android.features.kiosk.KioskActivity;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class TextUtil implements ListenerSet.Event, ActivityResultCallback<ActivityResult>, Bundleable.Creator {
    public final AnalyticsListener.EventTime eventTime;
    public final String text;

    public TextUtil(AnalyticsListener.EventTime eventTime, String text) {
        this.eventTime = eventTime;
        this.text = text;
    }

    /**
     * A null first argument throws NullPointerException, while a null second argument is appended
     * as "null". So concatStrings("a", null) returns "anull".
     */
    public static String concatStrings(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int marker = KioskActivity.clinitMarker;
    }

    /**
     * The stored text is passed to onVideoDecoderReleased as the released decoder's name.
     */
    @Override
    public void invoke(Object o) {
        ((AnalyticsListener) o).onVideoDecoderReleased(eventTime, text);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // All key reading is left to the library, which receives the whole bundle.
        return com.google.android.exoplayer2.trackselection.TrackSelectionParameters.fromBundle(bundle);
    }
}
