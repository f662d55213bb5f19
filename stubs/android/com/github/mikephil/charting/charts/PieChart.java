// Stand-in for MPAndroidChart's PieChart (not served here), written from its callers: draws the
// slices of its PieData clockwise from the top, each in its data set's colour, with the formatted
// value on it when the data set draws values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * Draws every entry of every data set as one pie, each slice swept in proportion to its value over
 * PieData's sum, then covers the middle with the hole. Unlike MPAndroidChart, this stub never
 * draws the legend, the description or entry labels, and never rotates on touch. It keeps those
 * settings only to be read back.
 */
public class PieChart extends View {
    private PieData data;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private float holeRadius = 50f;
    private boolean drawHoleEnabled = true;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        holePaint.setColor(Color.WHITE);
    }

    /** Radius of the hole in the middle, in percent of the chart's radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data nothing is drawn, where MPAndroidChart shows its no-data text.
        if (data == null) return;
        float sum = data.getYValueSum();
        if (sum <= 0f) return;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = -90f;
        for (IPieDataSet set : data.getDataSets()) {
            List<PieEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                float value = entries.get(i).getValue();
                float sweep = 360f * value / sum;
                slicePaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, slicePaint);
                ValueFormatter formatter = set.getValueFormatter();
                if (set.isDrawValuesEnabled() && sweep > 0f) {
                    String text = formatter != null
                            ? formatter.getFormattedValue(value, 100f * value / sum)
                            : String.valueOf(value);
                    double middle = Math.toRadians(angle + sweep / 2f);
                    canvas.drawText(text, cx + (float) (Math.cos(middle) * radius * 0.6),
                            cy + (float) (Math.sin(middle) * radius * 0.6), textPaint);
                }
                angle += sweep;
            }
        }
        if (drawHoleEnabled && holeRadius > 0f) {
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, holePaint);
        }
    }
}
