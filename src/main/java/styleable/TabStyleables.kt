/*
 * Exposes two styleable index arrays as static Java fields, so Java view classes can read them
 * without the object's INSTANCE.
 */
package styleable

import com.telvatix.elibrary.android.R

/** The attribute sets that the day/night tab layouts read: 0 active, 1 background, 2 inactive colour. */
object TabStyleables {
    @JvmField val tabDayNight: IntArray = R.styleable.TabDayNight

    @JvmField val tabDayNightMeasure: IntArray = R.styleable.TabDayNightMeasure
}
