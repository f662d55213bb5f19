/*
 * Two static functions, b and c, each returning an empty string for Java callers.
 */
package com.google.android.gms.internal.measurement

/**
 * The app's default strings under the name the shrinker gave them: an empty text where no phone
 * number was given (b) and where no library name or logout URL is known yet (c).
 */
object oa_2 {
    @JvmStatic fun b(): String = ""

    @JvmStatic fun c(): String = ""
}
