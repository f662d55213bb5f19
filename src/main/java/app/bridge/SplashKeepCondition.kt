/*
 * Returns true on every check, so the splash stays for as long as this condition is installed.
 */
package app.bridge

import androidx.core.splashscreen.SplashScreen

/**
 * Keeps the splash screen up while a routing screen hands over to the next one.
 */
class SplashKeepCondition : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = true
}
