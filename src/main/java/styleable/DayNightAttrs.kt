package styleable

import com.telvatix.elibrary.android.R

/** The attribute sets that the day/night custom views read from their layout attributes. */
object DayNightAttrs {
    /** 0 background colour key, 1 text colour key, 2 font path. */
    @JvmField val textView: IntArray = R.styleable.TextViewDayNight

    /** 0 style key. */
    @JvmField val imageButton: IntArray = R.styleable.ImageButtonDayNight
}
