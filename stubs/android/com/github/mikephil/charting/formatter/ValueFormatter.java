// Stand-in for MPAndroidChart's ValueFormatter (not served here), written from its callers: turns
// a slice's value (and its share of the whole, in percent) into the text drawn on it.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /**
     * Unlike MPAndroidChart's formatter, this one is handed each slice's percent share by the
     * chart.
     */
    public abstract String getFormattedValue(float value, float percent);
}
