// Stand-in for MPAndroidChart's PercentFormatter (not served here), written from its callers:
// writes a slice's share of the whole as a percentage with one decimal, e.g. "12.5 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, float percent) {
        // Formats the share passed in, where MPAndroidChart formats the value, which is a
        // percentage only when the chart uses percent values.
        return format.format(percent) + " %";
    }
}
