/*
 * Returns a new platform PlaybackStateEvent builder on every call, with no fields set yet.
 */
package app.bridge;

import android.media.metrics.PlaybackStateEvent;

public final class PlaybackStateEventFactory {
    public static PlaybackStateEvent.Builder createBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}
