package app.notify

import android.app.Service

/**
 * A service that ForegroundNotifier promotes to the foreground with its playback notification.
 */
abstract class ForegroundService : Service()
