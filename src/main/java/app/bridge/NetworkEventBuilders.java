/*
 * Returns a new, unset NetworkEvent builder on each call.
 */
package app.bridge;

import android.media.metrics.NetworkEvent;

public final class NetworkEventBuilders
{
    public static NetworkEvent.Builder newBuilder()
    {
        return new NetworkEvent.Builder();
    }
}
