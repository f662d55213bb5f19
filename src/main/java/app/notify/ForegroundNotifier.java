/*
 * Promotes a service to the foreground with a fixed notification id 3691 and service-type value 2.
 */
package app.notify;

import android.app.Notification;

public final class ForegroundNotifier {
    public static void promote(ForegroundService service, Notification notification) {
        service.startForeground(3691, notification, 2);
    }
}
